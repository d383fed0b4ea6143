/*
 * A Texture whose reported bounds come from a separate rectangle (_vx, _vy, _vw, _vh) inside the
 * region rather than from the whole region.
 */
package com.norsavio.game.textures;

public class PlistTexture extends Texture{
	public float _vx;
	public float _vy;
	public float _vw;
	public float _vh;
	
	public PlistTexture(OpenGLImage nativeImg, float x, float y, float width,
			float height, float vx, float vy, float vw, float vh) {
		super(nativeImg, x, y, width, height);
		this._vx = vx;
		this._vy = vy;
		this._vw = vw;
		this._vh = vh;
	}

	public PlistTexture(OpenGLImage nativeImg, float x, float y, float width,
			float height, float vx, float vy, float vw, float vh, int row,
			int col) {
		super(nativeImg, x, y, width, height, row, col);
		this._vx = vx;
		this._vy = vy;
		this._vw = vw;
		this._vh = vh;
	}

	@Override
	public float getMinX() {
		return _vx;
	}

	@Override
	public float getMaxX() {
		return _vx + _vw;
	}

	@Override
	public float getMinY() {
		// The y bounds are flipped against the region height: with _height 100, _vy 10 and _vh 30,
		// min is 60 and max is 90.
		return _height - _vy - _vh;
	}

	@Override
	public float getMaxY() {
		return _height - _vy;
	}
}
