/*
 * Base class for a list's scroll indicator. It copies the list geometry from a
 * Scrollable.LayoutParam and holds the timing for hiding the indicator. Here update and
 * drawProgress do nothing; ListProgressMsg overrides them to draw a bar.
 */
package com.norsavio.game.widget;

import com.norsavio.game.drawable.IDrawAble;
import com.norsavio.game.drawable.frame.ColorFrame;

import javax.microedition.khronos.opengles.GL10;

public class ListMsg{
	protected float _width;
	protected float _height;
	
	protected boolean _horizontal;
	protected float _ewidth;
	protected float _eheight;
	
	protected long _keeptime;
	protected long _hidetime;
	
	protected long _lastshow;
	
	protected boolean _keepProgress;
	
	public ListMsg(Scrollable.LayoutParam param){
		_ewidth = param._ewidth;
		_eheight = param._eheight;

		_horizontal = param._horizontal;
		
		_width = param._width;
		_height = param._height;
		
		_keepProgress = false;
	}
	
	/**
	 * The frame is 4 units larger on each axis and shifted by -2, so it extends 2 units past every
	 * edge of an element.
	 */
	public static IDrawAble createHightLight(Scrollable.LayoutParam param){
		ColorFrame hl = new ColorFrame(param._ewidth + 4,param._eheight + 4,0x0076d505);
		hl.setOffset(-2, -2);
		return hl;
	}
	
	/**
	 * Also turns keep mode off, so the indicator hides using the given times.
	 */
	public void setProgressHideParam(long keep,long hide){
		_keepProgress = false;
		_keeptime = keep;
		_hidetime = hide;
	}
	
	public void drawProgress(GL10 gl) {
		
	}

	public void update(float contentRange,float showRange,float cstart) {
		
	}

	public boolean isKeepProgress() {
		return _keepProgress;
	}

	public void setKeepProgress(boolean _alwaysProgress) {
		this._keepProgress = _alwaysProgress;
	}
	
	
}
