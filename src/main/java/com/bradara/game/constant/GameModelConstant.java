/*
 * Integer codes 0 to 3 for the game modes that Controller branches on.
 */
package com.bradara.game.constant;

public class GameModelConstant {
	public static final int ACTION = 0;
	public static final int CLASSIC = 1;
	public static final int ENDLESS = 2;
	public static final int ANOTHER = 3;
}
