/*
 * Coordinate conversions for a laid-out box: methods ending in _p take fractions of width or
 * height, and the others take local units; the toWorld methods add the position to the matching
 * getWorldRel offset.
 */
package com.norsavio.game.drawable;

public interface ILayoutSupport {
	public float getWorldRelX_p(float paramx);
	public float getWorldRelY_p(float paramy);
	public float getWorldRelX(float x);
	public float getWorldRelY(float y);
	public float getLocalX_p(float f);
	public float getLocalY_p(float f);
	/**
	 * 获取相对于中心点的本地坐标
	 * @param x
	 * @return
	 */
	public float getLocalX(float x);
	public float getLocalY(float y);
	/**
	 * 将本地坐标转换为世界坐标
	 * @param x
	 * @return
	 */
	public float toWorldX(float x);
	public float toWorldY(float y);
	public float toWorldX_p(float paramx);
	public float toWorldY_p(float paramy);

	
	/**
	 * Unscaled size; the _p fractions are multiplied by these values.
	 */
	public float getWidth();
	public float getHeight();
	
	public void setPosition(float x,float y);
	/**
	 * 将世界坐标系中的p点转化为本地坐标系内的p点
	 * @param x
	 * @return
	 */
	public float toLocalX(float x);
	public float toLocalY(float y);
}
