/*
 * One shared record of screen pixel size and orientation, read by Camera and the GL viewport. The
 * activity initialises it from display metrics for a fixed orientation, making width the longer
 * side in landscape and the shorter in portrait; onChange reapplies that rule to new surface
 * sizes. The size stays 800x480 until initialised.
 */
package com.norsavio.game;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.Display;

public class Screen {

	public static final Screen _current = new Screen();
	public static final float screenParam = 1.6666666F;

	public int _orientation;
	public int _width = 800;
	public int _height = 480;

	public DisplayMetrics _displayMetrics = new DisplayMetrics();

	public int getWidth() {
		return _width;
	}

	public int getHeight() {
		return _height;
	}

	protected void initScreenLandscape(Activity context) {
		_displayMetrics.setToDefaults();
		Display display = context.getWindowManager().getDefaultDisplay();
		display.getMetrics(_displayMetrics);
		// Metrics may report either way round depending on the current rotation; e.g. 720x1280
		// becomes width 1280, height 720.
		int width = Math.max(_displayMetrics.widthPixels, _displayMetrics.heightPixels);
		int height = Math.min(_displayMetrics.widthPixels, _displayMetrics.heightPixels);
		// Writes the normalised values back so _displayMetrics agrees with _width and _height.
		_displayMetrics.widthPixels = _width = width;
		_displayMetrics.heightPixels = _height = height;
		_orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	}

	protected void initScreenPortrait(Activity context) {
		_displayMetrics.setToDefaults();
		Display display = context.getWindowManager().getDefaultDisplay();
		display.getMetrics(_displayMetrics);
		int width = Math.min(_displayMetrics.widthPixels, _displayMetrics.heightPixels);
		int height = Math.max(_displayMetrics.widthPixels, _displayMetrics.heightPixels);
		_displayMetrics.widthPixels = _width = width;
		_displayMetrics.heightPixels = _height = height;
		_orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	/**
	 * For any other orientation value the stored size is left unchanged.
	 */
	public void onChange(int width, int height) {
		if (_orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			_width = Math.min(width, height);
			_height = Math.max(width, height);
		} else if (_orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			_width = Math.max(width, height);
			_height = Math.min(width, height);
		}
	}
}
