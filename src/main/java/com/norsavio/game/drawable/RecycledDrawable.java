/*
 * Poolable variant of the layout fields that can also serialize its geometry. Its anchor offset
 * has the opposite sign to LayoutSupport and no center: aline(percentx,percenty) stores width
 * times the fraction directly, so alineCenter passes -0.5 to move the box half its size left and
 * down. getPointX and getPointAbsX turn fractions into offsets and positions, and save and load
 * stream twelve floats.
 */
package com.norsavio.game.drawable;

import com.norsavio.game.utils.ByteUtil;
import com.norsavio.game.utils.MathUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.anddev.andengine.util.pool.PoolItem;

public abstract class RecycledDrawable extends PoolItem {
	public static final float SCALEZ = 1.0f;
	public float _x = 0;
	public float _y = 0;
	public float _z = 0;
	protected float _offsetx = 0;
	protected float _offsety = 0;
	protected float _width = 0;
	protected float _height = 0;
	protected float _scalex = 1f;
	protected float _scaley = 1f;
	protected float _scalez = 1f;
	/**
	 * 旋转角度
	 */
	public float _degree = 0;
	public float _alpha= 1f;
	public boolean _visiable=true;

	public float getGeoRadians(){
		return MathUtil.toRadians(_degree);
	}
	
	public void setScale(float scale) {
		this._scaley = scale;
		this._scalex = scale;
	}

	public void setScale(float scalex, float scaley) {
		this._scalex = scalex;
		this._scaley = scaley;
	}
	
	/**
	 * Example: width 80 and percentx -0.5 give _offsetx -40, so _x marks the horizontal middle.
	 */
	public void aline(float percentx,float percenty){
		_offsetx= _width*percentx;
		_offsety= _height*percenty;
	}
	/**
	 * Places the fraction point at local absx. Example: width 80, paramx 1 and absx 0 give
	 * _offsetx -80, which puts the right edge on _x.
	 */
	public void aline(float paramx,float paramy,float absx,float absy)
	{
		_offsetx = absx - _width * paramx;
		_offsety = absy - _height * paramy;
	}
	public void alineCenter(){
		aline(-0.5f, -0.5f);
	}
	/**
	 * Offset of the fraction point from _x after scaling. Example: scale 2, _offsetx -40, width 80
	 * and paramx 1 give 80.
	 */
	public float getPointX(float paramx){
		return _scalex*(_offsetx+ _width * paramx);
	}
	public float getPointAbsX(float paramx){
		return _x+getPointX(paramx);
	}
	public float getPointY(float paramy){
		return _scaley*(_offsety+ _height * paramy);
	}
	public float getPointAbsY(float paramy){
		return _y+getPointY(paramy);
	}
	public void alineCorner(){
		aline(0, 0);
	}
	public void setPosition(float x,float y){
		this._x=x;
		this._y=y;
	}
	public void setPosition(float x,float y,float z){
		this._x=x;
		this._y=y;
		this._z=z;
	}
	public void setOffset(float x,float y){
		this._offsetx=x;
		this._offsety=y;		
	}
	

	public float getOffsety() {
		return _offsety;
	}

	public void setOffsety(float offsety) {
		this._offsety = offsety;
	}

	public float getOffsetx() {
		return _offsetx;
	}

	public void setOffsetx(float offsetx) {
		this._offsetx = offsetx;
	}

	public float getWidth() {
		return _width;
	}

	public float getHeight() {
		return _height;
	}

	public float getDegree() {
		return _degree;
	}

	public void setDegree(float degree) {
		this._degree = degree;
	}
	
	/**
	 * Writes twelve floats in a fixed order that load reads back, so adding or moving a field
	 * needs the same change in both methods. _visiable is not saved.
	 */
	public void save(OutputStream out)throws IOException{
	    ByteUtil.writeFloat(out, _x);
	    ByteUtil.writeFloat(out, _y);
	    ByteUtil.writeFloat(out, _z);
	    ByteUtil.writeFloat(out, _alpha);
	    ByteUtil.writeFloat(out, _degree);
	    ByteUtil.writeFloat(out, _width);
	    ByteUtil.writeFloat(out, _height);
	    ByteUtil.writeFloat(out, _offsetx);
	    ByteUtil.writeFloat(out, _offsety);
	    ByteUtil.writeFloat(out, _scalex);
	    ByteUtil.writeFloat(out, _scaley);
	    ByteUtil.writeFloat(out, _scalez);
	}
	/**
	 * Overwrites every saved geometry field from the stream and leaves _visiable unchanged.
	 */
	public void load(InputStream in)throws IOException{
	    _x=ByteUtil.readFloat(in);
	    _y=ByteUtil.readFloat(in);
	    _z=ByteUtil.readFloat(in);
	    _alpha=ByteUtil.readFloat(in);
	    _degree=ByteUtil.readFloat(in);
	    _width=ByteUtil.readFloat(in);
	    _height=ByteUtil.readFloat(in);
	    _offsetx=ByteUtil.readFloat(in);
	    _offsety=ByteUtil.readFloat(in);
	    _scalex=ByteUtil.readFloat(in);
	    _scaley=ByteUtil.readFloat(in);
	    _scalez=ByteUtil.readFloat(in);
	}
}
