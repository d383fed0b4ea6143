/*
 * Places children along a straight line at a fixed step, ignoring their sizes, and reports the
 * span of the steps to the container.
 */
package com.norsavio.game.drawable.container;

import com.norsavio.game.drawable.AbstractDrawable;
import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.widget.LayoutContainer;

public class FixDistanceLayout extends Layout {
	
	private float _alinex, _aliney, _marginx, _marginy;
	
	public FixDistanceLayout(float alinex, float aliney, float marginx,
			float marginy) {
		super();
		this._alinex = alinex;
		this._aliney = aliney;
		this._marginx = marginx;
		this._marginy = marginy;
	}
	
	public FixDistanceLayout(float marginx,float marginy){
		this(0,0,marginx,marginy);
	}


	@Override
	public void layout(AbstractDrawable[] children, int start, int length, LayoutContainer container) {
		int end = start + length;
		
		LayoutUtil.layoutTo(children[start], _alinex, _aliney, 0, 0);
		float h = 0, w = 0;
		for(int i = start + 1; i < end; i++){
			w += _marginx;
			h += _marginy;
			LayoutUtil.layoutTo(children[i], _alinex, _aliney, w, h);
		}
		
		// Example: margins (10, -5) with three children put them at (0,0), (10,-5), (20,-10), so
		// w=20, h=-10 and the call is setSize(20, -10, 0, 10).
		container.setSize(w, h, w < 0? -w : 0, h < 0? -h : 0);
	}


}
