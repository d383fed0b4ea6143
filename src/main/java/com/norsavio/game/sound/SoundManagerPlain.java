/*
 * Loads an array of effects into a ComposedSoundPool and plays them in one of two ways.
 * playEffectSyn plays an effect at once. playEffect only queues a request, and play later drains
 * the queue on the caller's thread. init must run before the volume, play and release methods,
 * because it sets the pool and the effect array.
 */
package com.norsavio.game.sound;

import android.content.Context;
import android.util.Log;

import com.kytomaki.openslsoundpool.ComposedSoundPool;

public class SoundManagerPlain extends SoundManager {

	public static boolean debug = false;
	public static final int RADIO = 100;

	protected Context context;
	protected ComposedSoundPool soundPool;
	protected Sound[] sounds;
	protected SoundQueue reqs;
	protected int maxSound;
	protected float volume = 1.0f;

	public SoundManagerPlain(int maxSound, int capacity) {
		this.maxSound = maxSound;
		// One more request than capacity is preallocated, and the queue reuses these objects
		// instead of allocating one per sound.
		SoundRequest[] array = new SoundRequest[capacity + 1];
		for (int i = 0; i <= capacity; i++) {
			array[i] = new SoundRequest();
		}
		reqs = new SoundQueue(array);
	}
	
	@Override
	public void setSoundVol(float vol) {
		int len = sounds.length;
		for (int i = 0; i < len; i++) {
			// Replaces each effect's stored volume, which later plays use.
			sounds[i].setVolume(vol);
		}
	}

	public void init(Context context, Sound[] effects, int threads) {
		this.context = context.getApplicationContext();

		// The pool gets the given thread count, and every effect loads inside init, so init
		// returns only after each load has finished or failed.
		soundPool = new ComposedSoundPool(threads);
		sounds = effects;
		//TODO 如果音效较多，放到线程中加载完成最好。
		int len = effects.length;
		for (int i = 0; i < len; i++) {
			effects[i].load(context, soundPool);
		}
	}

	@Override
	public void playEffect(int index) {
		if (index != SOUND_SILENT) {
			reqs.fill(sounds[index]);
		}
	}

	@Override
	public int playEffectSyn(int index) {
		int id = 0;
		if(index == SOUND_SILENT){
			return id;
		}
		else{
			// Returns the pool's play result, or 0 for SOUND_SILENT or an effect that did not
			// load.
			id = sounds[index].play(soundPool);
			if(debug) Log.d("playEffectSyn", "id:"+id);
			return id ;
		}
	}
	
	public int playEffectSyn(int index, float volume) {
		int id = 0;
		if(index == SOUND_SILENT){
			return id;
		}
		else{
			id = sounds[index].play(soundPool, volume);
			if(debug) Log.d("playEffectSyn", "id:"+id+", volume:"+volume);
			return id ;
		}
	}
	
	@Override
	public void release() {
		stop();
		soundPool.release();
	}

	@Override
	public synchronized void start() {
		reqs.clear();
	}

	@Override
	public synchronized void stop() {
	}

	public void play() {
		int count = 0;
		SoundRequest req;
		while (true) {
			req = reqs.get();
			if (req != null) {
				count++;
				// As in the threaded version, only the first maxSound requests in a drain
				// play.
				if (count <= maxSound) req._sound.play(soundPool);
			} else {
				break;
			}
		}
	}

}
