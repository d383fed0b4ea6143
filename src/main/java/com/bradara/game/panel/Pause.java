/*
 * Holds the paused-game image; setPosition lays it out against the screen and must be called
 * before drawing for it to appear there.
 */
package com.bradara.game.panel;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.model.GameContext;
import com.bradara.ComponentFactory;

import javax.microedition.khronos.opengles.GL10;

public class Pause 
{
	private Frame _pause;
	
	
	public Pause(GameContext context) 
	{
		_pause = context.createFrame(ComponentFactory.game.GAMEPAUSED);
	}
	
	public void drawing(GL10 gl) 
	{
		_pause.drawing(gl);
	}
	
	public void setPosition(GameContext context)
	{
		LayoutUtil.layout(_pause, 0.5f, 0.0f, context, 0.5f, 0.6f);
	}
}
