/*
 * Common contract for a jewel's on-screen appearance, placed by board row and column and
 * switchable between colour variants.
 */
package com.bradara.game.jewel.status;

import com.norsavio.game.model.GameContext;

import javax.microedition.khronos.opengles.GL10;

public interface JewelStatus
{
	public void drawing(GL10 gl);
	public void setScale(float scale);
	public float getWidth();
	public float getHeight();
	public void setPosition(GameContext context,float row,float column);
	public void setColor(int color);
}
