package com.norsavio.game.textures.utils;

/**
 * 矩阵变换接口
 * 
 */
public interface ITransform {
	/**
	 * 对vec begin开始length长度的坐标进行变换，结果写入到resvec resbegin开始的位置
	 * 
	 * @param resvec
	 * @param resbegin
	 * @param vec
	 * @param begin
	 * @param length
	 */
	void multiplyMV(float[] resvec, int resbegin, float[] vec, int begin, int length);

	/**
	 * 对vec begin开始的长度的数量坐标进行变换
	 * 
	 * @param vec
	 * @param begin
	 * @param length
	 */
	void multiplyMV(float[] vec, int begin, int length);
	
	
}
