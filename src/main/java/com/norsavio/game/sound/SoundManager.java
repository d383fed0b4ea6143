/*
 * Base sound manager with one lazily created instance behind a class lock; all of its methods do
 * nothing and return 0 where a value is needed, and subclasses override them.
 */
package com.norsavio.game.sound;

import android.content.Context;

/**
 * 音效管理器
 * 
 * 单件
 * 
 *
 */
public class SoundManager {

	/**
	 * Index meaning no sound; subclasses skip it in playEffect and playEffectSyn.
	 */
	public static final int SOUND_SILENT = -1;

	private static SoundManager INSTANCE = null;

	public static SoundManager getSilent(Context context) {
		synchronized (SoundManager.class) {
			if (INSTANCE == null) {
				INSTANCE = new SoundManager();
			}
			return INSTANCE;
		}
	}

	public void setSoundVol(float vol){
		
	}
	
	public void playEffect(int index) {

	}

	public int playEffectSyn(int index) {
		return 0;
	}
	
	public int playEffectSyn(int index, float volume) {
		return 0;
	}
	
	public void release() {

	}

	public synchronized void start() {

	}

	public synchronized void stop() {
		
	}
}
