/*
 * Keeps a 2x2 rotation matrix set by setDegree and maps points into it by subtracting the
 * position, then multiplying.
 */
package com.norsavio.game.ui;

import com.norsavio.game.drawable.container.CombineDrawable;
import com.norsavio.game.utils.Matrix2;

/**
 * 带旋转坐标的ui
 * 
 */
public abstract class TransformArea extends CombineDrawable {

	private float[] _matirx = new float[4];

	/**
	 * 设置矩阵变换,注意要transform对应的坐标。
	 */
	public void setDegree(float degree) {
		Matrix2.getRotateMatrix(_matirx, degree);
		_degree = degree;
	}

	private float[] _temp = new float[2];

	/**
	 * Returns the same array on every call, so the next call overwrites the previous result.
	 */
	public float[] transform(float x, float y) {
		_temp[0] = x - _x;
		_temp[1] = y - _y;
		Matrix2.multip(_temp, _matirx, _temp);
		return _temp;
	}

}
