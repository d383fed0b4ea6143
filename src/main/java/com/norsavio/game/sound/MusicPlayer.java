/*
 * Plays one looping background track from the app's assets through a MediaPlayer; play and stop
 * toggle a flag so repeated play calls do nothing until stop.
 */
package com.norsavio.game.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicPlayer {

	protected Context context;
	protected MediaPlayer _player;
	protected boolean backgroundPlaying = false;

	/**
	 * With a null name, or if opening the asset fails, _player may stay null, and every other
	 * method then skips the player.
	 */
	public MusicPlayer(Context context, String bgsound) {
		if (bgsound != null) {
			try {
				AssetManager asmgr = context.getAssets();
				AssetFileDescriptor afd = asmgr.openFd(bgsound);
				_player = new MediaPlayer();
				_player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				_player.setLooping(true);
				_player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
	
	public void setVolume(float leftVolume, float rightVolume){		
		if (_player != null) {
			_player.setVolume(leftVolume, rightVolume);
		}
	}
	
	public void stop() {
		if (_player != null) {
			try {
				if (_player.isPlaying()) {
					_player.stop();
				}
			} catch (Exception e) {
			}
		}
		// Stop errors are ignored, and the flag is cleared either way so the next play prepares
		// again.
		backgroundPlaying = false;
	}

	public void play() {
		if (!backgroundPlaying) {
			backgroundPlaying = true;
			if (_player != null) {
				try {
					// prepare runs on every play, since MediaPlayer needs it again after stop
					// before start can succeed.
					_player.prepare();
					_player.start();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void release() {
		if (_player != null) {
			stop();
			_player.release();
		}
	}
	
	public void setVolum(float vol) {
		if (_player != null) {
			_player.setVolume(vol, vol);
		}
	}
}
