/*
 * Progress bar that draws a full background frame and then a foreground frame clipped to a
 * rectangle growing along one axis. The span of that rectangle is given to the constructors, or
 * createCloseBar reads it from the foreground texture's min and max. setPercent sizes the visible
 * part.
 */
package com.norsavio.game.widget;

import com.norsavio.game.drawable.container.CombineDrawable;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.drawable.frame.PartialFrame;
import com.norsavio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class ProgressBar extends CombineDrawable{
	private Frame _bg;
	private PartialFrame _fg;

	private float _start;
	private float _length;
	private boolean _vertical;

	public ProgressBar(Texture bg,Texture fg,float start,float end){
		this(bg,fg,start,end,false);
	}
	
	/**
	 * Takes the bar size from the background texture; _start, _length and _vertical are left for
	 * the caller to set.
	 */
	private ProgressBar(Texture bg,Texture fg){
		_bg = new Frame(bg);
		_fg = new PartialFrame(fg);
		
		_width = bg._width;
		_height = bg._height;
	}
	
	public ProgressBar(Texture bg, Texture fg, float start, float end, boolean vertical) {
		this(bg,fg);
		
		_start = start;
		_length = end - start;
		_vertical = vertical;
	}

	public static ProgressBar createBar(Texture bg,Texture fg,float start,float end){
		return new ProgressBar(bg, fg,start,end);
	}
	
	public static ProgressBar createCloseBar(Texture bg,Texture fg){
		return createCloseBar(bg, fg,false);
	}
	
	public static ProgressBar createCloseBar(Texture bg,Texture fg,boolean vertical){
		ProgressBar pb = new ProgressBar(bg,fg);
		if(vertical){
			pb._start = fg.getMinY();
			pb._length = fg.getMaxY() - pb._start;
		}else{
			pb._start = fg.getMinX();
			pb._length = fg.getMaxX() - pb._start;
		}
		
		pb._vertical = vertical;
		
		return pb;
	}
	
	/**
	 * The rectangle starts at _start and is _length times percent long, with no clamping. For
	 * example, start 10, end 90 and percent 0.25 give x 10 and width 20.
	 */
	public void setPercent(float percent){
		if(_vertical){
			_fg.setRect(0,_start, _width, _length * percent);
		}else{
			_fg.setRect(_start,0, _length * percent, _height);
		}
	}
	
	
	@Override
	protected void drawComponent(GL10 gl) {
		_bg.drawing(gl);
		_fg.drawing(gl);
	}

}
