/*
 * Drops the no-more-moves notice the same way as the level-complete banner: each update moves it
 * down by v0·t + g·t²/2, clamped at 0.55, and its cue plays when the notice sits at its start
 * position of 1.
 */
package com.bradara.game.panel;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.model.GameContext;
import com.bradara.ComponentFactory;
import com.bradara.game.scene.Game;
import com.bradara.game.util.SoundManager;
import com.bradara.zombieburst.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class NoMove 
{
	private Frame _noMove;
	private float _offsety = 1f;
	private float _g = -0.0004f;
	private float _v0 = 0.019f;

	public NoMove(GameContext context)
	{
		_noMove = context.createFrame(ComponentFactory.game.NOMOVE); 
	}
	
	public void update(GameContext context)
	{	
		float s = _v0 * Game._frameRatio + _g * Game._frameRatio  * Game._frameRatio / 2;
		if(_offsety == 1.0f)
			MainActivity._soundManager.playPool(SoundManager.no_more_move);
		if(_offsety - s < 0.55f || s <= 0)
			_offsety = 0.55f;
		else 
			_offsety -= s;
		this.setPosition(context);
		_v0 = _v0 + _g * Game._frameRatio;
		
		// The step stops being positive after about 48 updates at a frame ratio of 1, since 0.019
		// shrinks by 0.0004 each time; start position and speed are then reset and Game._isNoMove
		// is cleared.
		if(s <= 0)
		{
			_offsety = 1f;
			_v0 = 0.019f;
			Game._isNoMove = false;
		}
	}
	
	public void drawing(GL10 gl)
	{
		_noMove.drawing(gl);
	}
	
	public void setPosition(GameContext context)
	{
		LayoutUtil.layout(_noMove, 0.5f, 0.0f, context, 0.5f, _offsety);
	}
}
