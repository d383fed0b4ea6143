/*
 * Contract for turning one input value into tile indexes written into an array from start.
 */
package com.norsavio.game.drawable.frames;

/**
 * 拼tile解析 数字或字符数组tile =>tile使用的数组
 * 
 * 
 */
public interface ITileParse {
	void parseInput(int input,int[] to,int start);
}
