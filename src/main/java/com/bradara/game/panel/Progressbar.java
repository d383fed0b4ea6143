/*
 * Draws a progress bar made of a background (swapped for a two-frame reminder sequence while
 * _isRemind is set) and a fill of left cap, stretched middle and right cap. The static progress
 * fraction sets the fill length to progress × 90% of the background width. update rescales and
 * re-lays every piece each call, and drawing renders them.
 */
package com.bradara.game.panel;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.drawable.frames.FrameSequence;
import com.norsavio.game.model.GameContext;
import com.bradara.ComponentFactory;

import javax.microedition.khronos.opengles.GL10;

public class Progressbar 
{
	private FrameSequence _pbFrameRemind;
	private Frame _pbFrame;
	private Frame _progressLeft, _progressMiddle, _progressRight;
	/**
	 * Read by update and setProgressScale; a value of 0 also hides both caps in drawing.
	 */
	public static float progress = 0;
	private float _length = 0;
	public static boolean _isRemind = false;
	
	public Progressbar(GameContext context) 
	{
		_pbFrame = context.createFrame(ComponentFactory.game.PROGRESS_BOTTOM);
		_progressMiddle = context.createFrame(ComponentFactory.game.PROGRESSBAR_MIDDLE);
		_progressLeft = context.createFrame(ComponentFactory.game.PROGRESSBAR_LEFT);
		_progressRight = context.createFrame(ComponentFactory.game.PROGRESSBAR_RIGHT);
		_length = 0;
		_pbFrameRemind = new FrameSequence(context.createFrameArray(ComponentFactory.game.PROGRESS_BOTTOM__REMIND_1, 2), 0.5f);
		_pbFrameRemind.setSize(context.createFrame(ComponentFactory.game.PROGRESS_BOTTOM__REMIND_1).getWidth(), 
				               context.createFrame(ComponentFactory.game.PROGRESS_BOTTOM__REMIND_1).getHeight(), 0.0f, 0.0f);
	}
	
	public void update(GameContext context) 
	{
		_length = _pbFrame.getWidth() * 0.9f * progress;
		// Below 1% the caps and the middle's height scale with progress, so 0.005 gives a scale of
		// 0.5.
		if(progress < 0.01)
		{
			this.setScaleInGame(progress * 100);
		}
		else 
		{
			this.setScaleInGame(1.0f);
		}
		this.setPosition(context);
	}
	
	private void setScaleInGame(float scale)
	{
		_progressLeft.setScale(scale);
		_progressRight.setScale(scale);
		_progressMiddle.setScale(_length / _progressMiddle.getWidth(), scale);
	}
	
	public void drawing(GL10 gl) 
	{		
		if(_isRemind == false)
		{
			_pbFrame.drawing(gl);
		}
		else 
		{
			_pbFrameRemind.drawing(gl);
			// The reminder sequence advances by 0.1 per draw, so its frame rate follows draw
			// calls.
			_pbFrameRemind.update(0.1f);
		}
		_progressMiddle.drawing(gl);
		if(progress != 0)
		{
			_progressLeft.drawing(gl);
			_progressRight.drawing(gl);
		}
	}
	
	public void setScale(float scale)
	{
		// Ignores its argument and collapses the middle to zero width.
		_progressMiddle.setScale(0, 1.0f);
	}
	  
	public void setPosition(GameContext context)
	{
		// Half of the (height − width) / height ratio that Score uses for its baseline.
		float positonY = (context.getHeight() - context.getWidth()) / context.getHeight() / 2;
		LayoutUtil.layout(_pbFrame, 0.5f, 1.0f, context, 0.5f, positonY);
		LayoutUtil.layout(_progressLeft, 0.0f, 0.5f, _pbFrame, 0.028f, 0.46f);
		LayoutUtil.layout(_progressMiddle, 0.0f, 0.5f, _progressLeft, 1.0f, 0.5f);
		// Each chained piece is pulled back one unit so it overlaps the piece before it.
		_progressMiddle.setPosition(_progressMiddle._x - 1, _progressMiddle._y);
		LayoutUtil.layout(_progressRight, 0.0f, 0.5f, _progressMiddle, 1.0f, 0.5f);
		_progressRight.setPosition(_progressRight._x - 1, _progressRight._y);
		LayoutUtil.layout(_pbFrameRemind, 0.5f, 1.0f, context, 0.5f, positonY);
	}
	
	public void setProgressScale()
	{
		// Resizes only the middle, at full height, and re-chains the right cap; the left cap's
		// scale stays as it was.
		_length = _pbFrame.getWidth() * 0.9f * progress;
		_progressMiddle.setScale(_length / _progressMiddle.getWidth(), 1.0f);
		LayoutUtil.layout(_progressRight, 0.0f, 0.5f, _progressMiddle, 1.0f, 0.5f);
		_progressRight.setPosition(_progressRight._x - 1, _progressRight._y);
	}
}
