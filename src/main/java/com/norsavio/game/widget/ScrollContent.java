/*
 * Scrollable list that gets its element count, lengths, drawing and touch handling from a
 * ContentAdapter. Elements follow one another along the scroll axis with _margin between them, and
 * _padding places them across that axis. drawContent draws, inside a mask, only the elements that
 * overlap the view. onContentTouch maps a touch to one element and to coordinates local to it.
 */
package com.norsavio.game.widget;

import com.norsavio.game.drawable.IDrawAble;
import com.norsavio.game.drawable.frame.ColorFrame;
import com.norsavio.game.utils.GLUtilities;

import javax.microedition.khronos.opengles.GL10;

public class ScrollContent extends Scrollable implements IDrawAble{
	
	private ColorFrame _mask;

	private float _margin;
	private float _padding;
	
	private ContentAdapter _adapter;
	
	private IScrollListener _listener; 
	
	public ScrollContent(LayoutParam param, ContentAdapter adapter) {
		super(param);
		
		_adapter = adapter;
		
		if(_horizontal){
			// Offset across the scroll axis, set by the alignment factor: view width 300, element
			// width 200 and _aline 0.5 give 50.
			_padding = (_height - param._eheight) * param._aline;
		}else{
			_padding = (_width - param._ewidth) * param._aline;
		}
		_mask = ColorFrame.createMask(_width, _height);
		_margin = param._margin;
		initContentSize(getContentLength());
	}
	
	private float getContentLength(){
		int size = _adapter.getSize();
		// Starting at -margin gives n-1 gaps, so three elements of 100 with margin 10 total 320.
		float len = -_margin;
		
		for(int i = 0;i < size;i++){
			len += _adapter.getRange(i) + _margin;
		} 
		return len;
	}
	
	@Override
	protected void onContentTouch(float contentx, float contenty,int action) {
		if(contentx < 0){
			return;
		}
		// contenty is the position along the scroll axis and contentx the position across it.
		// Touches that land in a gap or past the last element are dropped.
		contentx -= _padding;
		int size = _adapter.getSize();
		float e;
		float elementy = 0;
		for(int i = 0;i < size;i++){
			e = _adapter.getRange(i);
			elementy += e;
			if(contenty < elementy){
				if(_horizontal){
					_adapter.onTouch(i,e - elementy + contenty,contentx,action);
				}else{
					// Local y is measured from the element's far end, so a touch 30 into a range
					// of 100 gives 70.
					_adapter.onTouch(i,contentx,elementy - contenty,action);
				}				
				return;
			}
			elementy += _margin;
			if(contenty < elementy){
				return;
			}
		} 
	}

	protected void drawContent(GL10 gl,float offset) {
		float cstart = offset + _begin;
		// cstart is the first element's start relative to the view. If it is beyond _showRange
		// nothing is visible, and returning here, before enableMask, leaves nothing to undo.
		if(cstart > _showRange){
			return;
		}
		GLUtilities.enableMask(gl,_mask);
		gl.glPushMatrix();
		int size = _adapter.getSize();
		float lastdraw = cstart;
		if(_horizontal){
			gl.glTranslatef(cstart, _padding, 0);
			for(int i = 0;i < size;i++){
				float e = _adapter.getRange(i);
				cstart += e;
				// Skips elements that end before the viewport. Each is drawn from its start, and
				// translation is relative to the last drawn element.
				if(cstart > 0){
					gl.glTranslatef(cstart - e - lastdraw, 0,0);
					_adapter.drawElement(gl,i);
					lastdraw = cstart - e;
				}
				cstart += _margin;
				if(cstart > _showRange){
					break;
				}
			}
		}else{
			// Vertical lists start at the top and step downward. Each visible element's origin is
			// its end edge, which matches the local y used for touches.
			gl.glTranslatef(_padding, _height - cstart,0);
			for(int i = 0;i < size;i++){
				cstart += _adapter.getRange(i);
				if(cstart > 0){
					gl.glTranslatef(0,lastdraw - cstart, 0);
					_adapter.drawElement(gl,i);
					lastdraw = cstart;
				}
				cstart += _margin;
				if(cstart > _showRange){
					break;
				}
			}
		}
		gl.glPopMatrix();
		
		GLUtilities.disableMask(gl);
	}
	
	@Override
	public void drawing(GL10 gl) {
		updateAnima();
		
		drawList(gl);
	}

	private void drawList(GL10 gl) {
		if(_visiable){
			boolean usealhpa = false;
			if(_alpha != 1){
				usealhpa = true;
				gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
			}
			
			gl.glPushMatrix();
			
			gl.glTranslatef(_x, _y, _z);
			
			if(_degree != 0){
				gl.glRotatef(_degree, 0, 0, 1);				
			}
			
			if(_scalex != 1 || _scaley != 1){
				gl.glScalef(_scalex, _scaley,1);				
			}
			
			gl.glTranslatef(_offsetx, _offsety, 0);
			
			drawContent(gl,getScroll());
			
			gl.glPopMatrix();
			
			if(usealhpa){
				gl.glColor4f(1f, 1f, 1f, 1f);
			}		
		}
	}

}
