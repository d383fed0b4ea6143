/*
 * Drops the level-complete banner from the top in constant-acceleration steps, holds it at 0.55,
 * then advances to the next level; drawing only renders where update last placed it.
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

public class LevelComplete 
{	
	private Frame _complete;
	private float _offsety = 1f;
	private float _g = -0.0004f;
	private float _v0 = 0.019f;

	public LevelComplete(GameContext context)
	{
		_complete = context.createFrame(ComponentFactory.game.LEVELCOMPLETE); 
	}
	
	public void update(GameContext context)
	{	
		// Step is v0·t + g·t²/2 with t = Game._frameRatio; at a ratio of 1 the first step is 0.019
		// − 0.0002 = 0.0188.
		float s = _v0 * Game._frameRatio + _g * Game._frameRatio  * Game._frameRatio / 2;
		if(_offsety == 1.0f)
			MainActivity._soundManager.playPool(SoundManager.levelcomplete);
		if(_offsety - s < 0.55f || s <= 0)
			_offsety = 0.55f;
		else 
			_offsety -= s;
		this.setPosition(context);
		_v0 = _v0 + _g * Game._frameRatio;
		
		// After the speed runs out the banner stays clamped at 0.55 until jewel updates finish and
		// the shown score catches up, then it bumps the level and starts the level-begin banner.
		if(s <= 0 && Game._isUpdateJewels == false && Jewels._isDisappearReset == false && 
				Game._scoreForDisplay == Game._scoreNum)
		{
			_offsety = 1f;
			_v0 = 0.019f;
			Game._isLevelComplete = false;
			Game._isLevelBegin = true;
			Game._levelNum++;
			Jewels._isLevelBeginReset = true;
			AniScore.reset();
		}
	}
	
	public void drawing(GL10 gl)
	{
		_complete.drawing(gl);
	}
	
	public void setPosition(GameContext context)
	{
		LayoutUtil.layout(_complete, 0.5f, 0.0f, context, 0.5f, _offsety);
	}
}
