/*
 * Orthographic 2D camera whose logical short side is fixed at 480 units, with the long side scaled
 * to the real aspect ratio taken from Screen._current. reset derives the bounds from the centre
 * fractions, setup loads them into the GL projection and viewport, and mappingX/mappingY turn
 * touch pixels into world coordinates. reset must run after Screen's size changes and before
 * setup.
 */
package com.norsavio.game;

import android.content.pm.ActivityInfo;

import javax.microedition.khronos.opengles.GL10;

public class Camera {
	private float _centerx;

	private float _centery;

	public float _left;
	public float _right;
	public float _top;
	public float _bottom;

	public float _near;
	public float _far;
	public float _width;
	public float _height;
	public static final float SCREEN_HEIGHT = 480f;

	/**
	 * World units per screen pixel, set by reset.
	 */
	private float scaleReciprocal = 1f;

	public Camera(float centerx, float centery, float near, float far) {
		_centerx = centerx;
		_centery = centery;
		_near = near;
		_far = far;
		reset();
	}

	public Camera() {
		this(0, 0, -1, 1);
	}

	public Camera(float centerx, float centery) {
		this(centerx, centery, -1, 1);
	}

	/**
	 * Sets the same GL state as GLRender.setupGL, except the texture environment mode.
	 */
	public void initGL(GL10 gl) {
		// 当虚拟精确度解释深度缓冲值时的值
		gl.glClearDepthf(1.0f);
		// 深度测试(关闭)
		gl.glDisable(GL10.GL_DEPTH_TEST);
		// 开启混合(Blending)
		gl.glEnable(GL10.GL_BLEND);
		// 混合功能
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Shading平滑
		gl.glShadeModel(GL10.GL_SMOOTH);
		// 清除屏幕的背景颜色
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		// 透视和精确度调整
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		// 多边形平滑
		gl.glEnable(GL10.GL_POLYGON_SMOOTH_HINT);
		// 使用高质量多边形平滑
		gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		// 激活点器
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	/**
	 * The viewport always covers the full Screen size in pixels.
	 */
	public void setup(GL10 gl) {
		
		// 重设投影矩阵
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// 设置平行投影的剪裁平面(裁减区域)
		gl.glOrthof(_left, _right, _bottom, _top, _near, _far);
		// 重设模型矩阵(视口')
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		/**
		 * 可见区域. 第一个和第二个参数指定可见区域的左下角坐标点, 第三个和第四个参数为可见区域的宽度和高度.
		 */
		gl.glViewport(0, 0, Screen._current.getWidth(), Screen._current.getHeight());
	}

	public float getLeft() {
		return _left;
	}

	public float getBottom() {
		return _bottom;
	}

	/**
	 * Example: a 1280x720 landscape screen gives scale 1.5, so with centre (0,0) pixel x 300 maps
	 * to 200.
	 */
	public float mappingX(float x) {
		return x * scaleReciprocal + _left;
	}

	/**
	 * Flips the axis because touch y grows downwards: pixel y 0 maps to _top.
	 */
	public float mappingY(float y) {
		return _height - y * scaleReciprocal + _bottom;
	}

	/**
	 * rate is a fraction of the visible width, e.g. 0.5 is the horizontal middle.
	 */
	public float getPointX(float rate) {
		return _width * rate + _left;
	}

	public float getPointY(float rate) {
		return _height * rate + _bottom;
	}

	/**
	 * If the orientation is neither portrait nor landscape, scale and size keep their previous
	 * values.
	 */
	public void reset() {
		int realw = Screen._current.getWidth();
		int realh = Screen._current.getHeight();
		if (Screen._current._orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			float scale = realw / SCREEN_HEIGHT;
			scaleReciprocal = 1 / scale;
			_width = SCREEN_HEIGHT;
			_height = realh / scale;
		} else if (Screen._current._orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			float scale = realh / SCREEN_HEIGHT;
			scaleReciprocal = 1 / scale;
			_width = realw / scale;
			_height = SCREEN_HEIGHT;
		}
		// centerx is the fraction of the width left of the origin: 0 puts the origin at the left
		// edge, 0.5 at the centre.
		_left = -_width * _centerx;
		_right = _left + _width;
		_bottom = _height * -_centery;
		_top = _bottom + _height;
	}

	public float getWidth() {
		return _width;
	}

	public float getHeight() {
		return _height;
	}

}
