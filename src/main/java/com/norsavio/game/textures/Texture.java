/*
 * Describes a rectangle (_x, _y, _width, _height) in pixels of an OpenGLImage and turns local
 * coordinates in it into normalized texture coordinates. Binding and sub-image uploads go through
 * the attached Component, so setComponent must be called before bind or reload. The constructors
 * taking row and column counts split the region into a grid and store the result of
 * TextureUtil.split in _tileBytes.
 */
package com.norsavio.game.textures;

import android.graphics.Bitmap;

import com.norsavio.game.model.Component;
import com.norsavio.game.textures.utils.ITextureMapper;
import com.norsavio.game.textures.utils.TextureUtil;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

public class Texture implements ITextureMapper{
	public OpenGLImage _nativeRef;
	public float _x = 0;
	public float _y = 0;
	public float _width = 0;
	public float _height = 0;
	public int _row = 1;
	public int _col = 1;
	public float _scale = 1;
	public byte[] _tileBytes;
	
	private Component _component;
	
	public Texture(OpenGLImage nativeImg, float x, float y, float width, float height) {
		this._nativeRef = nativeImg;
		this._x = x;
		this._y = y;
		this._width = width;
		this._height = height;
	}
	
	public Texture(OpenGLImage nativeImg, float width, float height) {
		this(nativeImg, 0, 0, width, height);
	}
	
	public Texture(OpenGLImage nativeImg, float width, float height, int row, int col) {
		this(nativeImg, 0, 0, width, height);
		this._row = row;
		this._col = col;
		this._tileBytes = TextureUtil.split(this);
	}
	
	public Texture(OpenGLImage nativeImg, float x, float y, float width, float height, int row, int col) {
		this(nativeImg, x, y, width, height);
		this._row = row;
		this._col = col;
		this._tileBytes = TextureUtil.split(this);
	}
	
	@Override
	public float getTextureX(float x) {
		//左上角原点,向右正坐标
		return _nativeRef.getTextureX(_x + x);
	}

	/**
	 * Flips y within the region: with _y 0 and _height 32 on a 128-high image, y 8 reads image row
	 * 24, giving 0.1875.
	 */
	@Override
	public float getTextureY(float y) {
		//y 从区域底边向上计算
		return _nativeRef.getTextureY(_y + _height - y);
	}
	
	public float getPicX(float x) {
		//默认　左上角开始绘制,向右正坐标
		return _nativeRef.getTextureX(_x + x);
	}
	
	public float getPicY(float y) {
		//默认　左上角开始绘制,向下正坐标
		return _nativeRef.getTextureY(_y + y);
	}
	
	public void bind(GL10 gl) {
		_component.bindTexture(_nativeRef, gl);
	}
	
	/**
	 * Width of one grid cell, e.g. 120 wide with 3 columns gives 40.
	 */
	public float getSplitWidth() {
		return _width / _col;
	}
	
	public float getSplitHeight() {
		return _height / _row;
	}
	


	/**
	 * Changes only the grid counts; _tileBytes is not recomputed here.
	 */
	public void setTiles(int row, int colomn) {
		this._row = row;
		this._col = colomn;
	}


	public float getMinX() {
		return 0;
	}

	public float getMaxX() {
		return _width;
	}
	
	public float getMinY() {
		return 0;
		
	}

	public float getMaxY() {
		return _height;
	}
	
	public void reload(GL10 gl, Bitmap bitmap) {
		reload(gl, bitmap, 0, 0);
	}
	
	/**
	 * Offsets are relative to the region's corner, and the float origin is truncated to int, so x
	 * 10.7 plus offset 2 uploads at 12.
	 */
	public void reload(GL10 gl, Bitmap bitmap, int offsetx, int offsety) {
		_component.loadSubtexture(gl, _nativeRef, bitmap, (int)_x + offsetx, (int)_y + offsety);
	}
	
	public void reload(GL10 gl, Buffer bitmapBuffer, int offsetx, int offsety, int width, int height) {
		_component.loadSubtexture(gl, _nativeRef, bitmapBuffer, (int)_x + offsetx, (int)_y + offsety, width, height);
	}
	
	/**
	 * Shares the image and component but starts with a zero-size region for set to fill.
	 */
	public Texture subTexture() {
		Texture t = new Texture(_nativeRef, 0, 0);
		t._component = _component;
		return t;
	}

	public void setComponent(Component component) {
		_component = component;
	}
	
	public void set(float x, float y, float width, float height) {
		this._x = x;
		this._y = y;
		this._width = width;
		this._height = height;
	}

	/**
	 * Copies only the rectangle onto another image; grid, tile bytes, scale and component are not
	 * carried over.
	 */
	public Texture copy(OpenGLImage img) {
		return new Texture(img, _x, _y, _width, _height);
	}
	@Override
	public String toString() {
		return "texture {x:" + _x + ", y:" + _y + ", width:" + _width +", height:" + _height + "}";
	}
}
