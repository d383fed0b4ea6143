package com.norsavio.game.utils;

/**
 * 2x2 matrices stored row by row in a float[4].
 */
public class Matrix2 {
	/**
	 * Fills m with the matrix that carries a point of the plane into the axes of a frame turned
	 * by degree counter-clockwise, i.e. a rotation by -degree.
	 */
	public static void getRotateMatrix(float[] m, float degree) {
		float rad = MathUtil.toRadians(degree);
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);
		// Row by row [cos, sin; -sin, cos], e.g. 90 degrees takes (1, 0) to (0, -1).
		m[0] = cos;
		m[1] = sin;
		m[2] = -sin;
		m[3] = cos;
	}

	/**
	 * res = m * v for a point v of two floats; res may be v itself.
	 */
	public static void multip(float[] res, float[] m, float[] v) {
		float x = v[0], y = v[1];
		res[0] = m[0] * x + m[1] * y;
		res[1] = m[2] * x + m[3] * y;
	}
}
