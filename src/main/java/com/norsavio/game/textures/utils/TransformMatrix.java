package com.norsavio.game.textures.utils;

/**
 * A full 4x4 matrix, column-major as in GL; each call multiplies on the right as glTranslatef,
 * glRotatef and glScalef do, so the last call is applied to a point first.
 * 
 * @see TranslateMatrix
 * @see SimpleMatrix
 */
public class TransformMatrix implements ITransform {
	private final float[] _m = new float[16];
	private final float[] _temp = new float[16];
	private final float[] _op = new float[16];

	public TransformMatrix() {
		identity();
	}

	public void identity() {
		setIdentity(_m);
	}

	private static void setIdentity(float[] m) {
		for (int i = 0; i < 16; i++) {
			// Indices 0, 5, 10 and 15 are the diagonal.
			m[i] = (i % 5 == 0) ? 1 : 0;
		}
	}

	public void translatef(float x, float y, float z) {
		for (int i = 0; i < 4; i++) {
			// Multiplying on the right by a translation changes only column 3, which gains x, y
			// and z times columns 0 to 2.
			_m[12 + i] += _m[i] * x + _m[4 + i] * y + _m[8 + i] * z;
		}
	}

	public void scalef(float x, float y, float z) {
		for (int i = 0; i < 4; i++) {
			// Scaling on the right scales columns 0 to 2 by x, y and z.
			_m[i] *= x;
			_m[4 + i] *= y;
			_m[8 + i] *= z;
		}
	}

	/**
	 * Rotates by angle degrees about the axis (x, y, z).
	 */
	public void rotatef(float angle, float x, float y, float z) {
		float len = (float) Math.sqrt(x * x + y * y + z * z);
		// A zero axis leaves the matrix unchanged instead of dividing by zero.
		if (len == 0) {
			return;
		}
		x /= len;
		y /= len;
		z /= len;
		double rad = Math.toRadians(angle);
		float c = (float) Math.cos(rad);
		float s = (float) Math.sin(rad);
		float nc = 1 - c;
		float[] r = _op;
		setIdentity(r);
		// The axis-angle rotation, written column-major.
		r[0] = x * x * nc + c;
		r[1] = y * x * nc + z * s;
		r[2] = x * z * nc - y * s;
		r[4] = x * y * nc - z * s;
		r[5] = y * y * nc + c;
		r[6] = y * z * nc + x * s;
		r[8] = x * z * nc + y * s;
		r[9] = y * z * nc - x * s;
		r[10] = z * z * nc + c;
		// The product goes to _temp because _m is still being read.
		for (int col = 0; col < 4; col++) {
			for (int row = 0; row < 4; row++) {
				float sum = 0;
				for (int k = 0; k < 4; k++) {
					sum += _m[k * 4 + row] * r[col * 4 + k];
				}
				_temp[col * 4 + row] = sum;
			}
		}
		System.arraycopy(_temp, 0, _m, 0, 16);
	}

	@Override
	public void multiplyMV(float[] resvec, int resbegin, float[] vec, int begin, int length) {
		// Points are 4 floats each, w included; length counts floats.
		for (int p = 0; p < length; p += 4) {
			// All four are read before any is written, so resvec may be vec.
			float x = vec[begin + p], y = vec[begin + p + 1], z = vec[begin + p + 2], w = vec[begin + p + 3];
			for (int row = 0; row < 4; row++) {
				resvec[resbegin + p + row] = _m[row] * x + _m[4 + row] * y + _m[8 + row] * z + _m[12 + row] * w;
			}
		}
	}

	@Override
	public void multiplyMV(float[] vec, int begin, int length) {
		multiplyMV(vec, begin, vec, begin, length);
	}
}
