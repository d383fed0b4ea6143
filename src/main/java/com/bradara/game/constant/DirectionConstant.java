/*
 * Integer codes for the four movement directions, numbered 0 to 3.
 */
package com.bradara.game.constant;

public class DirectionConstant {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int UP = 2;
	public static final int DOWN = 3;
}
