/*
 * Shows the level-start banner: a label, the level number built from digit images, and a "go"
 * image, all pulsing in scale together. update plays a cue when a pulse starts, grows and then
 * shrinks the shared scale, and clears Game._isLevelBegin when the pulse ends. drawing rebuilds
 * the digit list from Game._levelNum on every call, applies the scale and lays the pieces out.
 */
package com.bradara.game.panel;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.model.GameContext;
import com.bradara.ComponentFactory;
import com.bradara.game.scene.Game;
import com.bradara.game.util.SoundManager;
import com.bradara.zombieburst.MainActivity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class LevelBegin 
{
	private Frame _level;
	private ArrayList<Frame> _levelNum = new ArrayList<Frame>();
	private Frame[] _nums = new Frame[10];
	private Frame _go;      
	private int[] _resId = {ComponentFactory.game.LEVELGO_0,
			                ComponentFactory.game.LEVELGO_1,
			                ComponentFactory.game.LEVELGO_2,
			                ComponentFactory.game.LEVELGO_3,
			                ComponentFactory.game.LEVELGO_4,
			                ComponentFactory.game.LEVELGO_5, 
			                ComponentFactory.game.LEVELGO_6, 
			                ComponentFactory.game.LEVELGO_7, 
			                ComponentFactory.game.LEVELGO_8, 
			                ComponentFactory.game.LEVELGO_9};
	private int _count = 0;
	private float _scale = 0.25f;
	private boolean _scaleBig = true;
	
	public LevelBegin(GameContext context) 
	{		
		_level = context.createFrame(ComponentFactory.game.LEVELGO);
		_go = context.createFrame(ComponentFactory.game.GO_1);
		for(int i = 0; i < 10; ++i)
		{
			_nums[i] = context.createFrame(_resId[i]);
		}
		setLevelNumFrames(context);
	}
	
	public void setLevelNumFrames(GameContext context)
	{
		_levelNum.clear();
		int i = 1;
		int levelNum = Game._levelNum;
		// highest power of ten not above the level number
		while(levelNum / i >= 10) 
		{
			i *= 10;
		}
	    // Peels off digits from the most significant down: for level 12, i reaches 10, so digit 1
	    // is added and 12 % 10 leaves 2, then i becomes 1 and digit 2 is added; a level of 0
	    // yields the single digit 0.
	    while(i > 0)
		{
			_levelNum.add(_nums[levelNum / i]);
			levelNum %= i;
			i /= 10;
		}
	}
	
	public void update(GameContext context)
	{
		if(_count == 0)
			MainActivity._soundManager.playPool(SoundManager.go);
		_count++;
		// Once the scale reaches 0.85 the flag stays false until the reset below, so the pulse
		// only grows and then only shrinks; at a frame ratio of 1 each leg takes about 25 steps of
		// 0.024.
		if(_scale >= 0.85f)
			_scaleBig = false;
		if(_scaleBig && _scale < 0.85f)
			_scale += 0.024f * Game._frameRatio;
		else 
			_scale -= 0.024f * Game._frameRatio;
		if(_scale < 0.25f)
		{
			_count = 0;
			_scale = 0.25f;
			_scaleBig = true;
			Game._isLevelBegin = false;
		}
	}
	
	public void drawing(GL10 gl) 
	{
		setLevelNumFrames(MainActivity._context);
		setScale(_scale);
		// The label's first layout value grows with the digit count (0.6, 0.72, 0.84) to leave
		// room for the longer number drawn after it.
		if(Game._levelNum < 10)
		{
			LayoutUtil.layout(_level, 0.6f, 0.0f, MainActivity._context, 0.48f, 0.7f);
		}
		else if(Game._levelNum < 100)
		{
			LayoutUtil.layout(_level, 0.72f, 0.0f, MainActivity._context, 0.48f, 0.7f);
		}
		else 
		{
			LayoutUtil.layout(_level, 0.84f, 0.0f, MainActivity._context, 0.48f, 0.7f);
		}
		_level.drawing(gl);
		for(int i = 0; i < _levelNum.size(); ++i)
		{
			if(i == 0)
			{
				LayoutUtil.layout(_levelNum.get(i), 0.0f, 0.5f, _level, 1.0f, 0.5f);
				_levelNum.get(i).drawing(gl);
			}
			else 
			{
				LayoutUtil.layout(_levelNum.get(i), 0.0f, 0.0f, _levelNum.get(i - 1), 1.0f, 0.0f);
				_levelNum.get(i).drawing(gl);
			}
		}
		LayoutUtil.layout(_go, 0.5f, 0.5f, MainActivity._context, 0.5f, 0.55f);
		_go.drawing(gl);
	}
	
	/**
	 * Scales all ten digit frames, not just the ones shown; the label and "go" image take the
	 * field while the digits take the argument.
	 */
	public void setScale(float scale)
	{
		_level.setScale(_scale);
		for(int i = 0; i < _nums.length; ++i)
		{
			_nums[i].setScale(scale);
		}
		_go.setScale(_scale);
	}
}
