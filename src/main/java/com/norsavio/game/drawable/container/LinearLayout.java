/*
 * Lays children out left to right, each anchored at its left edge and vertical middle on y=0, then
 * reports the total width and the tallest height.
 */
package com.norsavio.game.drawable.container;

import com.norsavio.game.drawable.AbstractDrawable;
import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.widget.LayoutContainer;

public class LinearLayout extends Layout {
	
	private float _margin;
	
	public LinearLayout(float margin){
		_margin = margin;
	}

	@Override
	public void layout(AbstractDrawable[] children, int start, int length, LayoutContainer container) {
		int end = start + length;
		LayoutUtil.layoutTo(children[start], 0, 0.5f, 0, 0);
		float h = children[start].getRectHeight();
		float w = children[start].getRectWidth();
		for(int i = start + 1; i < end; i++){
			// Example: widths 10 and 20 with margin 5 put the second child at x=15 and end with
			// w=35.
			LayoutUtil.layoutTo(children[i], 0, 0.5f, w + _margin, 0);
			w += children[i].getRectWidth() + _margin;
			float temph = children[i].getRectHeight();
			if(temph > h){
				h = temph;
			}
		}
		container.setSize(w, h, 0, h/2);
	}

}
