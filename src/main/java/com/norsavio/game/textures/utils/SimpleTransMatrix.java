/*
 * Restricts SimpleMatrix to scale and translation: each point becomes the offset plus the scaled
 * coordinate, so the rotation steps drop out and rotate does nothing. Besides the pair-array
 * methods, mapX/mapY and reverseMapX/reverseMapY handle single coordinates. reverse, getReverse
 * and multip work on the same two-part state.
 */
package com.norsavio.game.textures.utils;

/**
 * 此矩阵只支持转换移动,缩放
 * 
 * @see SimpleMatrix
 * @see TranslateMatrix
 * 
 */
public class SimpleTransMatrix extends SimpleMatrix {

	public SimpleTransMatrix() {
		identity();
	}

	/**
	 * Leaves _degree alone. It keeps its default of 0, because rotate here never changes it,
	 * unless the inherited set(SimpleMatrix) copies an angle in. No method declared in this class
	 * reads it.
	 */
	@Override
	public void identity() {
		_x = _y = 0;
		_scalex = _scaley = 1;
		_identity = true;
	}

	@Override
	public void translate(float x, float y) {
		if (x != 0 || y != 0) {
			x *= _scalex;
			y *= _scaley;
			_x += x;
			_y += y;
			_identity = false;
		}
	}

	@Override
	public void rotate(float degree) {
	}

	@Override
	public void scale(float scalex, float scaley) {
		if (scalex != 0 || scaley != 0) {
			_scalex *= scalex;
			_scaley *= scaley;
			_identity = false;
		}
	}

	@Override
	public void multiplyMV(float[] resvec, int resbegin, float[] vec, int begin, int length) {
		if (_identity) {
			System.arraycopy(vec, begin, resvec, resbegin, length);
		} else {
			float x;
			float y;
			for (int i = 0; i < length; i += 2) {
				x = vec[begin + i] * _scalex;
				y = vec[begin + i + 1] * _scaley;
				resvec[resbegin] = _x + x;
				resvec[resbegin + 1] = _y + y;
				resbegin += 2;

			}

		}
	}

	/**
	 * With _x 10 and _scalex 2, mapX(3) gives 16 and reverseMapX(16) gives 3 back.
	 */
	public float mapX(float x) {
		return _x + x * _scalex;
	}

	public float mapY(float y) {
		return _y + y * _scaley;
	}

	public float reverseMapX(float x) {
		return (x - _x) / _scalex;
	}

	public float reverseMapY(float y) {
		return (y - _y) / _scaley;
	}

	@Override
	public void multiplyMV(float[] vec, int begin, int length) {
		if (!_identity) {
			float x;
			float y;
			for (int i = 0; i < length; i += 2) {
				x = vec[begin] * _scalex;
				y = vec[begin + 1] * _scaley;
				vec[begin] = _x + x;
				vec[begin + 1] = _y + y;
				begin += 2;

			}
		}
	}

	@Override
	public void reverseMultiplyMV(float[] resvec, int resbegin, float[] vec, int begin, int length) {
		if (_identity) {
			System.arraycopy(vec, begin, resvec, resbegin, length);
		} else {
			float x;
			float y;
			for (int i = 0; i < length; i += 2) {
				x = vec[begin + i] - _x;
				y = vec[begin + i + 1] - _y;
				resvec[resbegin] = x / _scalex;
				resvec[resbegin + 1] = y / _scaley;
				resbegin += 2;
			}
		}
	}

	public void set(SimpleTransMatrix m) {
		_scalex = m._scalex;
		_scaley = m._scaley;
		_x = m._x;
		_y = m._y;
		_identity = m._identity;
	}

	/**
	 * Turns this matrix into its inverse: with _x 10 and _scalex 2, the result has _scalex 0.5 and
	 * _x -5, which maps 16 back to 3.
	 */
	@Override
	public void reverse() {
		if (!_identity) {
			_scalex = 1 / _scalex;
			_scaley = 1 / _scaley;
			_x = -_x * _scalex;
			_y = -_y * _scaley;
		}
	}

	public void getReverse(SimpleTransMatrix m) {
		if (_identity) {
			m.identity();
		} else {
			m._scalex = 1 / _scalex;
			m._scaley = 1 / _scaley;
			m._x = -_x * m._scalex;
			m._y = -_y * m._scaley;
			m._identity = false;
		}
	}

	/**
	 * Applies m inside this matrix: _x grows by _scalex times m._x, and the scales multiply.
	 */
	public void multip(SimpleTransMatrix m) {
		if (!m._identity) {
			if (_identity) {
				set(m);
			} else {
				float x = _scalex * m._x;
				float y = _scaley * m._y;
				_x += x;
				_y += y;
				_scalex *= m._scalex;
				_scaley *= m._scaley;
			}
		}
	}

	@Override
	public String toString() {
		return "{x:" + _x + ", y:" + _y + ", degree:" + 0 + ", scalex:" + _scalex + ", scaley:" + _scaley + "}";
	}
}
