/*
 * Drops the time-up notice like the level-complete banner: each update moves it down by v0·t +
 * g·t²/2, clamped at 0.55, and its cue plays when the notice sits at its start position of 1.
 */
package com.bradara.game.panel;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.model.GameContext;
import com.bradara.ComponentFactory;
import com.bradara.game.constant.SceneConstant;
import com.bradara.game.scene.Game;
import com.bradara.game.util.SoundManager;
import com.bradara.zombieburst.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class TimeUp 
{
	private Frame _timeUp;
	private float _offsety = 1f;
	private float _g = -0.0004f;
	private float _v0 = 0.019f;

	public TimeUp(GameContext context)
	{
		_timeUp = context.createFrame(ComponentFactory.game.TIMEUP); 
	}
	
	public void update(GameContext context)
	{	
		float s = _v0 * Game._frameRatio + _g * Game._frameRatio  * Game._frameRatio / 2;
		if(_offsety == 1.0f)
			MainActivity._soundManager.playPool(SoundManager.time_up);
		if(_offsety - s < 0.55f || s <= 0)
			_offsety = 0.55f;
		else 
			_offsety -= s;
		this.setPosition(context);
		_v0 = _v0 + _g * Game._frameRatio;
		// Once the step is no longer positive it resets start position and speed, clears
		// Game._isTimeUp and switches to the game-over scene.
		if(s <= 0)
		{
			_offsety = 1f;
			_v0 = 0.019f;
			Game._isTimeUp = false;
			context.showScene(SceneConstant.GAME_OVER);
		}
	}
	
	public void drawing(GL10 gl)
	{
		_timeUp.drawing(gl);
	}
	
	public void setPosition(GameContext context)
	{
		LayoutUtil.layout(_timeUp, 0.5f, 0.0f, context, 0.5f, _offsety);
	}
}
