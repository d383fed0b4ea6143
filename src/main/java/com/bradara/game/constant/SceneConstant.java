/*
 * Integer codes for scenes; Controller passes GAME_OVER to showScene.
 */
package com.bradara.game.constant;

public class SceneConstant {
	public static final int COVER = 0;
	public static final int CHOOSEMODEL = 1;
	public static final int GAME = 2;
	public static final int GAME_OVER = 3;
}
