/*
 * Base for clickable drawables: it keeps a size, an id, visibility, a disabled flag and an in-area
 * flag, and drawComponent picks one of three empty draw hooks from those flags for subclasses to
 * fill. Callers hit-test with isTouched, mark the pointer entering with inArea and leaving with
 * leaveArea or outOfArea, and call onClick, which does nothing here.
 */
package com.norsavio.game.ui;

import com.norsavio.game.drawable.container.CombineDrawable;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractButton extends CombineDrawable {
	public AbstractButton() {
		_visiable = true;
	}

	/**
	 * Extra margins added around the width by height box in isTouched; they stay zero until
	 * setTouchPadding is called.
	 */
	protected float _touchPaddingBottom;
	protected float _touchPaddingTop;
	protected float _touchPaddingLeft;
	protected float _touchPaddingRight;

	public void setTouchPadding(float l, float t, float r, float b){
		_touchPaddingBottom = b;
		_touchPaddingTop = t;
		_touchPaddingLeft = l;
		_touchPaddingRight = r;
	}
	public void setTouchPadding(float p){
		setTouchPadding(p, p, p, p);
	}
	/**
	 * Hidden or disabled buttons never hit. Otherwise the point, after toLocalX and toLocalY, must
	 * lie in the padded box: with width 100 and left and right padding 10, local x from -10 to 110
	 * passes; bottom padding extends below 0 and top padding above the height.
	 */
	public boolean isTouched(float x, float y) {
		if(_visiable && !_disable){
			final float relx = toLocalX(x);
			if (relx < -_touchPaddingLeft || relx > _width + _touchPaddingRight)
				return false;
			final float rely = toLocalY(y);
			if (rely < -_touchPaddingBottom || rely > _height + _touchPaddingTop)
				return false;
			return true;
		} else {
			return false;
		}
	}

	public AbstractButton(float width, float height) {
		_width = width;
		_height = height;
		_visiable = true;
	}

	public AbstractButton(float width, float height, int id) {
		_width = width;
		_height = height;
		_visiable = true;
		_buttonId = id;
	}

	/**
	 * -1 is kept when no id is given.
	 */
	protected int _buttonId = -1;

	public int getId() {
		return _buttonId;
	}

	public void setId(int buttonId) {
		_buttonId = buttonId;
	}

	protected boolean _isInArea = false;

	public boolean isInArea() {
		return _isInArea;
	}

	public void inArea() {
		_isInArea = true;
	}

	public void leaveArea() {
		_isInArea = false;
	}

	public void outOfArea() {
		_isInArea = false;
	}

	public void invisiable() {
		_visiable = false;
	}

	public void visiable() {
		_visiable = true;
	}

	@Override
	protected void drawComponent(GL10 gl) {
		// Disabled takes priority over the in-area state, and an invisible button draws nothing.
		if (_visiable) {
			if (_disable) {
				drawDisable(gl);
			} else {
				if (_isInArea) {
					drawInArea(gl);
				} else {
					drawOutArea(gl);
				}
			}
		}
	}

	public boolean isDisable() {
		return _disable;
	}

	public void setDisable(boolean disable) {
		_disable = disable;
	}

	protected boolean _disable;

	protected void drawDisable(GL10 gl) {

	}

	protected void drawOutArea(GL10 gl) {

	}

	protected void drawInArea(GL10 gl) {

	}

	public void onClick() {

	}

}
