package com.norsavio.game.utils;

public class MathUtil {
	private static final float DEGREES_PER_RADIAN = (float) (180 / Math.PI);

	public static float toRadians(float degree) {
		// Dividing by degrees per radian, e.g. 180 gives pi.
		return degree / DEGREES_PER_RADIAN;
	}

	public static float toDegrees(float radians) {
		return radians * DEGREES_PER_RADIAN;
	}

	/**
	 * Maps a fraction from 0 to 1 onto the range from start to end, e.g. 0.25 over 0..200 gives
	 * 50.
	 */
	public static float mapLiner(float percent, int start, float end) {
		// Fractions outside 0 to 1 extend past start or end.
		return start + (end - start) * percent;
	}
}
