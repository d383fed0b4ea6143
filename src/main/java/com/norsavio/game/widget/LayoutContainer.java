/*
 * Drawable container that has a Layout place its children each time it refreshes.
 */
package com.norsavio.game.widget;

import com.norsavio.game.drawable.container.DrawableContainer;
import com.norsavio.game.drawable.container.Layout;

public class LayoutContainer extends DrawableContainer{
	private Layout _layout;	
	
	
	public LayoutContainer(Layout layout) {
		_layout = layout;
	}
	
	@Override
	public void refresh() {
		// The Layout runs after the base refresh over children 0 to _count, and alignment is then
		// reapplied to the new arrangement.
		super.refresh();
		_layout.layout(_children, 0, _count, this);
		aline(_alinex, _aliney);
	}
	
	public void setSize(float w,float h,float centerx,float centery){
		_width = w;
		_height = h;
		_centerx = centerx;
		_centery = centery;
	}
	
}
