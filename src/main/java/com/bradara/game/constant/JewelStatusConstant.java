/*
 * Integer codes for jewel display states, with MAX_STATUS one past the last.
 */
package com.bradara.game.constant;

public class JewelStatusConstant {
	public static final int STANDBY = 0;
	public static final int SELECTED = 1;
	public static final int INVISIBLE = 2;
	public static final int MAX_STATUS = 3;
}
