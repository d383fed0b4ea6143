/*
 * Scroll bar made of a stretched background track and a foreground thumb. The thumb's length
 * follows the visible share of the content and its position follows the scroll offset. update
 * recomputes the thumb and records the time. drawProgress fades the bar out after the keep time
 * and stops drawing it after the hide time, unless keep mode is on.
 */
package com.norsavio.game.widget;

import com.norsavio.game.drawable.frame.NinePatch;
import com.norsavio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class ListProgressMsg extends ListMsg{
	private NinePatch _progBg;
	private NinePatch _progFg;
	
	private float _barmargin;
	
	private float _barwidth;
	
	private boolean _barvisiable;
	
	public ListProgressMsg(Scrollable.LayoutParam param, Texture under, Texture above){
		super(param);
		init(param, under,above);
	}

	protected void init(Scrollable.LayoutParam param, Texture under, Texture above) {
		if(_horizontal){
			_progBg = NinePatch.create9P(under, 2);
			_progBg.setStretchPadding(15, 0);
			_progFg = NinePatch.create9P(above, 2);
		}else{
			_progBg = NinePatch.create9P(under, 1);
			_progBg.setStretchPadding(0, 15);
			_progFg = NinePatch.create9P(above, 1);
		}
		// Half the thickness difference between the track and thumb textures; used as the margin
		// that centers the thumb inside the track.
		float offset = (under._height - above._height) / 2;
		_barmargin = offset;
		
		_barwidth = above._width + _barmargin * 2;
		
		_progFg.setStretchPadding(15, 0);
		_progFg.setOffset(offset, offset);
		
		if(_horizontal){
			_progBg.setSize(_width - param._prefix - param._suffix, under._height);
			_progBg.setPosition(param._prefix, 0);
		}else{
			_progBg.setSize(_height - param._prefix - param._suffix, under._height);
			// A vertical track is placed at the right edge, starting from the top, and rotated -90
			// degrees so that its length runs downward.
			_progBg.setPosition(param._width - under._height, param._height - param._prefix);
			_progBg._degree = -90;
		}
		
		_keeptime = 1800;
		_hidetime = 700;
	}
	
	@Override
	public void update(float contentRange, float showRange, float cstart) {
		if(contentRange < showRange){
			_barvisiable = false;
		}else {
			_barvisiable = true;
			if(cstart < 0){
				// The thumb length is the visible share of the view: content 1000 with view 200
				// gives 40, which is raised to _barwidth if it is shorter.
				float w = (showRange / contentRange) * showRange;
				if(w <= _barwidth){
					w = _barwidth;
				}
				_progFg.setSize(w - _barmargin * 2, 0); 
				
				float remain = showRange - w;
				
				if(cstart + contentRange < showRange){
					_progFg.setPosition(_barmargin + remain, _barmargin);
				}else{
					// The thumb moves across the free space in proportion to scroll progress. With
					// cstart -400, content 1000 and view 200, it moves 400/800 of 160, which is
					// 80.
					_progFg.setPosition(((-cstart) / (contentRange - showRange)) * remain + _barmargin, _barmargin);						
				}
			}else{
				float w = (showRange / contentRange) * showRange;
				if(w <= _barwidth){
					w = _barwidth;
				}
				_progFg.setSize(w - _barmargin * 2, 0); 
				_progFg.setPosition(_barmargin, _barmargin);				
			}
		}	
		_lastshow = System.currentTimeMillis();
	}
	
	@Override
	public void drawProgress(GL10 gl) {
		if(_barvisiable){
			boolean usealpha = false;
			if(!_keepProgress){
				long current = System.currentTimeMillis();
				// After keep plus hide time nothing is drawn. During the hide window alpha falls
				// linearly, so 350 ms into a 700 ms hide gives 0.5.
				if(current > _lastshow + _keeptime + _hidetime){
					return;
				}else if(current > _lastshow + _keeptime){
					float alpha = (_hidetime + _keeptime + _lastshow - current) / (float)_hidetime;
					gl.glColor4f(alpha, alpha, alpha, alpha);
					usealpha = true;
				}				
			}
			_progBg.startWith(gl);
			_progBg.drawWith(gl);
			_progFg.drawing(gl);
			_progBg.endWith(gl);
			if(usealpha){
				gl.glColor4f(1, 1, 1, 1);
			}
		}
	}
}
