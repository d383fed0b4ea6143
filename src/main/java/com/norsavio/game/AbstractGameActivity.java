/*
 * Base activity that sets up the shared Screen from the requested orientation, routes volume keys
 * to the music stream, and, when isSavingPower returns true, acquires a dim-screen wake lock in
 * onStart and releases it in onStop. Each start also initialises TextureUtil's thread-local state.
 */
package com.norsavio.game;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;

import com.norsavio.game.textures.utils.TextureUtil;

public abstract class AbstractGameActivity extends Activity {
	private PowerManager.WakeLock _wakeLock;

	private boolean _savepower;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int screeno = this.getRequestedOrientation();
		// Orientations other than fixed portrait or landscape leave Screen._current untouched, so
		// it keeps its field defaults.
		switch (screeno) {
		case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
			Screen._current.initScreenPortrait(this);
			break;
		case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
			Screen._current.initScreenLandscape(this);
			break;
		}
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Read once here, so a subclass override sees only state that exists before its own
		// onCreate continues past super.
		_savepower = isSavingPower();
	}

	protected boolean isSavingPower() {
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (_savepower) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			_wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getAppName());
			_wakeLock.acquire();
		}
		TextureUtil.initThreadLocal();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (_savepower && _wakeLock != null) {
			_wakeLock.release();
		}
	}

	protected abstract String getAppName();
}
