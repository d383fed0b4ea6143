package com.norsavio.game.textures.utils;

/**
 * 材质映射
 * 
 */
public interface ITextureMapper {
	
	/**
	 * 映射到材质X坐标
	 * 
	 * @param x
	 * @return
	 */
	float getTextureX(float x);
	/**
	 * 映射到材质Y坐标
	 * @param y
	 * @return
	 */
	float getTextureY(float y);
	
	
}
