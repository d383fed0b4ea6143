/*
 * Holds a 2D transform as x and y scale factors, an angle in degrees and an offset, and applies it
 * to x,y pairs: each point is scaled, rotated, then moved by (_x, _y). translate, rotate and scale
 * change this state, and multip composes another matrix into it. reverse and getReverse produce
 * the inverse, and reverseMultiplyMV maps points back. The _identity flag lets an identity matrix
 * skip the trigonometry and pass points through unchanged.
 */
package com.norsavio.game.textures.utils;

import android.util.FloatMath;

import com.norsavio.game.utils.MathUtil;

/**
 * 简单转换矩阵只支持缩放，旋转，移动
 * 
 */
public class SimpleMatrix implements ITransform {
	public float _scalex;
	public float _scaley;
	public float _degree;
	public float _x;
	public float _y;
	/**
	 * Set by identity() and cleared by each call that changes the state; while it is true, both
	 * multiplyMV methods leave points as given.
	 */
	public boolean _identity;

	public SimpleMatrix() {
		identity();
	}

	public void identity() {
		_x = _y = _degree = 0;
		_scalex = _scaley = 1;
		_identity = true;
	}

	/**
	 * The offset is taken in the matrix's own frame, so it is scaled and rotated before being
	 * added. With scale 2 and angle 90, translate(1, 0) adds 2 to _y and, up to rounding, nothing
	 * to _x.
	 */
	public void translate(float x, float y) {
		if (x != 0 || y != 0) {
			float rad = MathUtil.toRadians(_degree);
			float cos = FloatMath.cos(rad);
			float sin = FloatMath.sin(rad);
			x *= _scalex;
			y *= _scaley;
			_x += x * cos - y * sin;
			_y += x * sin + y * cos;
			_identity = false;
		}
	}

	public void rotate(float degree) {
		if (degree != 0) {
			_degree += degree;
			_identity = false;
		}
	}

	public void scale(float scalex, float scaley) {
		if (scalex != 0 || scaley != 0) {
			_scalex *= scalex;
			_scaley *= scaley;
			_identity = false;
		}
	}

	public void scale(float scale) {
		scale(scale, scale);
	}

	@Override
	public void multiplyMV(float[] resvec, int resbegin, float[] vec, int begin, int length) {
		if (_identity) {
			System.arraycopy(vec, begin, resvec, resbegin, length);
		} else {
			int end = begin + length;
			float rad = MathUtil.toRadians(_degree);
			float cos = FloatMath.cos(rad);
			float sin = FloatMath.sin(rad);
			float x;
			float y;
			// Reads length floats as x,y pairs, so length should be even; results are packed into
			// resvec from resbegin.
			for (int i = begin; i < end; i += 2) {
				x = vec[i] * _scalex;
				y = vec[i + 1] * _scaley;
				resvec[resbegin] = _x + (x * cos - y * sin);
				resvec[resbegin + 1] = _y + (x * sin + y * cos);
				resbegin += 2;
			}

		}
	}

	@Override
	public void multiplyMV(float[] vec, int begin, int length) {
		if (!_identity) {
			float rad = MathUtil.toRadians(_degree);
			float cos = FloatMath.cos(rad);
			float sin = FloatMath.sin(rad);
			float x;
			float y;
			for (int i = 0; i < length; i+=2) {
				x = vec[begin] * _scalex;
				y = vec[begin + 1] * _scaley;
				vec[begin]= _x +(x * cos - y * sin);
				vec[begin + 1] = _y + (x * sin + y * cos);
				begin += 2;

			}
		}
	}

	public void reverseMultiplyMV(float[] resvec, int resbegin, float[] vec, int begin, int length) {
		
			if (_identity) {
				System.arraycopy(vec, begin, resvec, resbegin, length);
			} else {
				float rad = -MathUtil.toRadians(_degree);
				float cos = FloatMath.cos(rad);
				float sin = FloatMath.sin(rad);
				float x;
				float y;
				// Undoes multiplyMV in reverse order: subtract the offset, rotate by the negated
				// angle, then divide by the scales.
				for (int i = 0; i < length; i+=2) {
					x = vec[begin + i] - _x;
					y = vec[begin + i + 1] - _y;
					resvec[resbegin] = (x * cos - y * sin)/_scalex;
					resvec[resbegin + 1] = (x * sin + y * cos)/_scaley;
					resbegin += 2;

				}
			}		
	}



	public void set(SimpleMatrix m) {
		_scalex = m._scalex;
		_scaley = m._scaley;
		_degree = m._degree;
		_x = m._x;
		_y = m._y;
		_identity = m._identity;
	}

	public void reverse() {
		// Inverts scale and angle, and the offset is turned back by the angle and scaled, as
		// reverseMultiplyMV does.
		if (!_identity) {
			_degree = -_degree;
			_scalex = 1 / _scalex;
			_scaley = 1 / _scaley;
			float rad = MathUtil.toRadians(_degree);
			float x = _x;
			_x = -(x * FloatMath.cos(rad) - _y * FloatMath.sin(rad)) * _scalex;
			_y = -(x * FloatMath.sin(rad) + _y * FloatMath.cos(rad)) * _scaley;
		}
	}

	/**
	 * Writes the inverse into m and leaves this matrix unchanged.
	 */
	public void getReverse(SimpleMatrix m) {
		if (_identity) {
			m.identity();
		} else {
			m._scalex = 1 / _scalex;
			m._scaley = 1 / _scaley;
			m._degree = -_degree;
			float rad = MathUtil.toRadians(m._degree);
			m._x = -(_x * FloatMath.cos(rad) - _y * FloatMath.sin(rad)) * m._scalex;
			m._y = -(_x * FloatMath.sin(rad) + _y * FloatMath.cos(rad)) * m._scaley;
			m._identity = false;
		}
	}

	/**
	 * Applies m inside this matrix. m's offset goes through this matrix's scale and rotation
	 * before being added, the scales multiply and the angles add. When this matrix is identity, it
	 * simply copies m.
	 */
	public void multip(SimpleMatrix m) {
		if (!m._identity) {
			if (_identity) {
				set(m);
			} else {
				float rad = MathUtil.toRadians(_degree);
				float cos = FloatMath.cos(rad);
				float sin = FloatMath.sin(rad);
				float x = _scalex * m._x;
				float y = _scaley * m._y;
				_x += x * cos - y * sin;
				_y += x * sin + y * cos;

				_scalex *= m._scalex;
				_scaley *= m._scaley;
				_degree += m._degree;
			}
		}
	}

	@Override
	public String toString() {
		return "{x:" + _x + ", y:" + _y + ", degree:" + _degree + ", scalex:" + _scalex + ", scaley:" + _scaley + "}";
	}
}
