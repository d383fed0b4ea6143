/*
 * Seven jewel color codes, 0 to 6, matching the nextInt(7) range Controller.resetJewels uses to
 * pick colors.
 */
package com.bradara.game.constant;

public class JewelColorConstant {
	public static final int BLUE = 0;
	public static final int GREEN = 1;
	public static final int ORANGE = 2;
	public static final int PURPLE = 3;
	public static final int RED = 4;
	public static final int WHITE = 5;
	public static final int YELLOW = 6;
}
