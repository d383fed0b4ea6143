/*
 * Board size in rows and columns, used as loop bounds when refilling jewels.
 */
package com.bradara.game.constant;

public class JewelsPanelConstant {
	public static final int MAX_ROW = 8;
	public static final int MAX_COLUMN = 8;
}
