/*
 * Static jewel appearance showing one per-colour frame from Resources at the centre of a board
 * cell. Unlike AbstractAni it keeps no draw count and ignores scaling.
 */
package com.bradara.game.jewel.status;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.model.GameContext;
import com.bradara.game.jewel.Resources;

import javax.microedition.khronos.opengles.GL10;

public class StandBy implements JewelStatus
{
	protected Frame _standBy;
	public StandBy(GameContext context,int color)
	{
		this.setColor(color);
	}
	@Override
	public void drawing(GL10 gl)
	{
		_standBy.drawing(gl);

	}

	@Override
	public void setScale(float scale)
	{
		//not need scale.
	}

	@Override
	public void setPosition(GameContext context, float row, float column)
	{
		LayoutUtil.layout(this._standBy, 0.5f, 0.5f,context,0.0625f+column/8f,1.0f-(row/8f+0.0625f)*context.getWidth()/context.getHeight());

	}

	@Override
	public float getWidth()
	{
		return _standBy.getWidth();
	}

	@Override
	public float getHeight()
	{
		return _standBy.getHeight();
	}

	@Override
	public void setColor(int color)
	{
		// color indexes the Resources._standBy array, and a value outside its bounds throws; only
		// the reference is stored, so every StandBy of one colour draws the same frame object.
		_standBy=Resources._standBy[color];
	}


}
