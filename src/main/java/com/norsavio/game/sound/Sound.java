/*
 * Describes one effect by resource id, loads it into a ComposedSoundPool, and plays it at its
 * stored volume once loading has succeeded.
 */
package com.norsavio.game.sound;

import android.content.Context;

import com.kytomaki.openslsoundpool.ComposedSoundPool;

public class Sound {

	public int resid;
	/**
	 * Id returned by the pool's load and passed to every play call.
	 */
	public int nativeid;
	public boolean loaded;
	public boolean usenative;
	protected float volume = 1.0f;

	public Sound(final int resid, final boolean usenative, final float volume){
		this.resid = resid;
		this.usenative = usenative;
		this.volume = volume;
	}
	
	public Sound(final int resid, final boolean usenative){
		this(resid, usenative, 1.0F);
	}
	
	public Sound(final int resid, final float volume){
		this(resid, false, volume);
	}
	
	public Sound(final int resid){
		this(resid, false, 1.0F);
	}
	
	public void load(Context context, ComposedSoundPool soundPool){
		try {
			nativeid = soundPool.load(context, resid, usenative);
			loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
			loaded = false;
		}
	}
	
	public int play(ComposedSoundPool soundPool){
		// Returns 0 without playing when load failed or was never called.
		return loaded ? soundPool.play(nativeid, volume, usenative) : 0;
	}
	
	public int play(ComposedSoundPool soundPool, float volume){
		// Plays at the given volume, leaving the stored volume unchanged.
		return loaded ? soundPool.play(nativeid, volume, usenative) : 0;
	}
	
	public void setVolume(float volume){
		this.volume = volume;
	}
}
