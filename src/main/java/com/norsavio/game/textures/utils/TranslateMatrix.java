/*
 * Adds a fixed x, y, z offset to points stored four floats apart and leaves each point's fourth
 * float as it is; translatef accumulates the offset and identity zeroes it.
 */
package com.norsavio.game.textures.utils;

/**
 * 此矩阵只作移动变换。
 * 
 * 1 0 0 x 0 1 0 y 0 0 1 z 0 0 0 1 两位乘法x+=x,y+=y,z+=z
 * 
 * @see SimpleMatrix
 * 
 */
public class TranslateMatrix implements ITransform {
	private float _transx;
	private float _transy;
	private float _transz;

	@Override
	public void multiplyMV(float[] vec, int begin, int length) {
		int end = begin + length;
		for (int i = begin; i < end; i += 4) {
			vec[i] += _transx;
			vec[i + 1] += _transy;
			vec[i + 2] += _transz;
		}

	}

	@Override
	public void multiplyMV(float[] resvec, int resbegin, float[] vec, int begin, int length) {
		// Positions are relative: resvec gets x, y and z at the same offsets they had from begin,
		// and the fourth float of each group is not written.
		for (int i = 0; i < length; i += 4) {
			resvec[resbegin + i] = vec[begin + i] + _transx;
			resvec[resbegin + i + 1] = vec[begin + i + 1] + _transy;
			resvec[resbegin + i + 2] = vec[begin + i + 2] + _transz;
		}

	}

	public void identity() {
		_transx = _transy = _transz = 0;
	}

	public void translatef(float transx, float transy, float transz) {
		_transx += transx;
		_transy += transy;
		_transz += transz;
	}
}
