package com.bradara.game.jewel.status;

import com.norsavio.game.model.GameContext;

import javax.microedition.khronos.opengles.GL10;

/**
 * The status of a cleared jewel: it draws nothing and takes no room.
 */
public class Invisible implements JewelStatus
{
	/**
	 * Draws nothing, and the setters are ignored, since a cleared jewel has nothing shown to move,
	 * scale or tint.
	 */
	@Override
	public void drawing(GL10 gl)
	{
	}

	@Override
	public void setScale(float scale)
	{
	}

	@Override
	public float getWidth()
	{
		// Zero width and height, so sizes summed over jewels get nothing from a cleared one.
		return 0;
	}

	@Override
	public float getHeight()
	{
		return 0;
	}

	@Override
	public void setPosition(GameContext context, float row, float column)
	{
	}

	@Override
	public void setColor(int color)
	{
	}
}
