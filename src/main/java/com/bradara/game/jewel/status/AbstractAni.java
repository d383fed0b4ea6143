/*
 * Base for animated jewel states. It holds one shared frame sequence and centres it on a board
 * cell. It counts draws in _count, so subclasses can pick a frame from that count.
 */
package com.bradara.game.jewel.status;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frames.FrameSequence;
import com.norsavio.game.model.GameContext;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractAni implements JewelStatus
{
	protected FrameSequence _ani;
	protected int _count = 0;
	public void drawing(GL10 gl)
	{
		_ani.drawing(gl);
		_count++;
	}

	public void setScale(float scale)
	{
		_ani.setScale(scale);
	}

	@Override
	public void setPosition(GameContext context, float row, float column)
	{
		// Column 2 gives x = 0.0625 + 2/8 = 0.3125, the cell centre; the row offset is scaled by
		// width/height so cells stay square.
		LayoutUtil.layout(this._ani, 0.5f, 0.5f,context,0.0625f+column/8f,1.0f-(row/8f+0.0625f)*context.getWidth()/context.getHeight());
	}

	public float getWidth()
	{
		return _ani.getWidth();
	}

	public float getHeight()
	{
		return _ani.getHeight();
	}

	public int getCount()
	{
		return _count;
	}

	public void setCount(int count)
	{
		this._count = count;
	}
	
	

}
