/*
 * A touch region with no images of its own: subclasses fill drawBackground, drawNormal, drawFocus
 * and drawDisable, and drawComponent calls drawBackground even when the area is not visible.
 */
package com.norsavio.game.ui;

import javax.microedition.khronos.opengles.GL10;

public class TouchArea extends AbstractButton {

	public TouchArea(float width, float height, int buttonId) {
		super(width, height);
		this.setId(buttonId);
	}

	public TouchArea(float width, float height, int buttonId, float padding) {
		super(width, height);
		this.setId(buttonId);
		this.setTouchPadding(padding);
	}

	public TouchArea() {
		super();
	}

	public TouchArea(float width, float height) {
		super(width, height);
	}

	@Override
	protected void drawDisable(GL10 gl) {

	}

	/**
	 * This field hides the base class's _disable, and setDisable and isDisable here use only it,
	 * so isTouched checks it before the base hit test.
	 */
	protected boolean _disable;

	@Override
	protected void drawComponent(GL10 gl) {
		// Disabled areas skip the visible check and draw the background and the disable hook.
		if (_disable) {
			drawBackground(gl);
			drawDisable(gl);
		} else {
			drawBackground(gl);
			if (_visiable) {
				if (_isInArea) {
					drawFocus(gl);
				} else {
					drawNormal(gl);
				}
			}

		}
	}

	protected void drawBackground(GL10 gl) {

	}

	protected void drawNormal(GL10 gl) {

	}

	protected void drawFocus(GL10 gl) {

	}

	public boolean isTouched(float x, float y) {
		return _disable ? false : super.isTouched(x, y);

	}

	@Override
	public boolean isDisable() {
		return _disable;
	}

	@Override
	public void setDisable(boolean disable) {
		_disable = disable;
	}

}
