/*
 * Holds position, size, scale, rotation and anchor offset for a box, and converts between its
 * local and world coordinates. aline turns a fractional anchor into _offsetx/_offsety, which both
 * the getWorldRel and toWorld methods and the startWith matrix transform in AbstractDrawable use,
 * so set the size before the anchor. The conversions include scale and offset but not _degree, so
 * they match the drawn box only while _degree is 0.
 */
package com.norsavio.game.drawable;

public abstract class LayoutSupport implements ILayoutSupport {
	public static final float SCALEZ = 1.0f;

	protected float _offsetx;
	protected float _offsety;
	protected float _width = 0;
	protected float _height = 0;
	protected float _alinex;
	protected float _aliney;
	protected float _scalex = 1f;
	protected float _scaley = 1f;
	protected float _scalez = 1f;
	protected float _centerx;
	protected float _centery;
	public float _x;
	public float _y;
	public float _z;
	/**
	 * 旋转角度
	 */
	public float _degree = 0;
	public float _alpha= 1f;
	public boolean _visiable=true;
	public void setScale(float scale) {
		this._scaley = scale;
		this._scalex = scale;
	}

	public void setScale(float scalex, float scaley) {
		this._scalex = scalex;
		this._scaley = scaley;
	}
	

	/**
	 * Shifts the box so the point at fraction paramx,paramy sits on the position. Example: width
	 * 100, _centerx 0 and paramx 0.5 give _offsetx -50, so the box spans -50 to 50 around _x. It
	 * uses the current size, so a later size change needs another call.
	 */
	public void aline(float paramx,float paramy)
	{
		_offsetx = (-paramx) * _width+_centerx;
		_offsety = (-paramy) * _height+_centery;
	}

	public void aline(AlineType type)
	{
		aline(type._paramx, type._paramy);
	}

	public void alineCenter() {
		aline(0.5f, 0.5f);
	}

	/**
	 * Sets the position so the fractional anchor lands at absx,absy. Example: if getWorldRelX_p(1)
	 * is 50, absx 300 gives _x 250.
	 */
	public void layoutTo(float paramx,float paramy,float absx,float absy)
	{
		_x =absx - getWorldRelX_p(paramx);
		_y =absy - getWorldRelY_p(paramy);
	}
	
	public boolean isVisiable() {
		return _visiable;
	}

	public void setVisiable(boolean v) {
		this._visiable = v;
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

	public void setWidth(float width) {
		this._width = width;
	}

	public void setHeight(float height) {
		this._height = height;
	}

	public float getScalex() {
		return _scalex;
	}

	public float getScaley() {
		return _scaley;
	}

	public float getScalez() {
		return _scalez;
	}

	public void refresh(){}

	/**
	 * Stores the anchor fractions and applies them once; they are not applied again when the width
	 * or height changes.
	 */
	public void setAline(float x, float y) {
		this._alinex=x;
		this._aliney=y;
		aline(_alinex, _aliney);
	}
	@Override
	public float getWidth() {
		return _width;
	}
	@Override
	public float getHeight() {
		return _height;
	}
	/**
	 * Size after scaling, without rotation.
	 */
	public float getRectHeight(){
		return _height*_scaley;
	}
	public float getRectWidth(){
		return _width*_scalex;
	}
	@Override
	public float getWorldRelX_p(float paramx) {
		// Offset of the fraction point from _x in world units. Example: scale 2, width 100,
		// _offsetx -50 and paramx 1 give 2*(-50+100-0)=100.
		return _scalex * ((_offsetx+ _width * paramx)-_centerx);
	}
	@Override
	public float getWorldRelY_p(float paramy) {
		return _scaley * ((_offsety + _height * paramy)-_centery);
	}
	@Override
	public float getWorldRelX(float x) {
		return _scalex * ((_offsetx+x)-_centerx);
	}
	@Override
	public float getWorldRelY(float y) {
		return _scaley * ((_offsety + y)-_centery);
	}
	
	@Override
	public float toWorldX(float x) {
		return _x + getWorldRelX(x);
	}
	@Override
	public float toWorldX_p(float paramx) {
		return _x + getWorldRelX_p(paramx);
	}
	@Override
	public float toWorldY_p(float paramy) {
		return _y + getWorldRelY_p(paramy);
	}
	@Override
	public float toWorldY(float y) {
		return _y + getWorldRelY(y);
	}
	

	/**
	 * 这里取决于我们的世界模型
	 */
	@Override
	public float toLocalX(float x) {
		// Inverse of toWorldX, which adds _x to _scalex*(_offsetx+x-_centerx). This method
		// subtracts _x, divides by the scale, removes the offset and adds the center back. A zero
		// scale gives an infinite or NaN result.
		return (x - _x)/_scalex-_offsetx+_centerx;
	}

	@Override
	public float toLocalY(float y) {
		return  (y - _y)/_scaley-_offsety+_centery;
	}
	@Override
	public void setPosition(float x, float y) {
		this._x=x;
		this._y=y;
	}
	@Override
	public float getLocalX_p(float f) {
		// Local point at a fraction, measured from the center, with no offset or scale.
		return ( _width * f)-_centerx;
	}
	@Override
	public float getLocalY_p(float f) {
		return ( _height * f)-_centery;
	}
	@Override
	public float getLocalX(float x) {
		return x-_centerx;
	}
	@Override
	public float getLocalY(float y) {
		return y-_centery;
	}
}
