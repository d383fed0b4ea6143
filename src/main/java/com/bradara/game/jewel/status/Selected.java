/*
 * Selected-jewel appearance: draws a colour-specific or fireball animation stepped by the draw
 * count, then overlays a selection box frame on the same cell. Scaling affects only the box, while
 * positioning places both the inherited animation and the box at the cell centre.
 */
package com.bradara.game.jewel.status;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.model.GameContext;
import com.bradara.ComponentFactory;
import com.bradara.game.jewel.Resources;

import javax.microedition.khronos.opengles.GL10;

public class Selected extends AbstractAni
{
	private Frame _selectBox;

	public Selected(GameContext context, int color)
	{
		_selectBox = context.createFrame(ComponentFactory.game.SELECTED);
		this.setColor(color);
	}

	/**
	 * Fireball variant: no colour is set, so _ani stays the shared fireball sequence until
	 * setColor is called.
	 */
	public Selected(GameContext context)
	{
		_selectBox = context.createFrame(ComponentFactory.game.SELECTED);
		_ani = Resources._fireball;
	}

	@Override
	public void drawing(GL10 gl)
	{
		_ani.update(_count / 10f);
		super.drawing(gl);
		_ani.reset();
		_selectBox.drawing(gl);
	}

	@Override
	public void setScale(float scale)
	{
		this._selectBox.setScale(scale);
	}

	@Override
	public void setPosition(GameContext context, float row, float column)
	{
		super.setPosition(context, row, column);
		LayoutUtil.layout(this._selectBox, 0.5f, 0.5f, context, 0.0625f + column / 8f,
				1.0f - (row / 8f + 0.0625f) * context.getWidth() / context.getHeight());
	}

	@Override
	public void setColor(int color)
	{
		_ani = Resources._selected[color];
	}

}
