/*
 * Strategy that positions a slice of a drawable array and sets the container's size; LINER is a
 * shared zero-margin row.
 */
package com.norsavio.game.drawable.container;

import com.norsavio.game.drawable.AbstractDrawable;
import com.norsavio.game.widget.LayoutContainer;

public abstract class Layout {
	
	public static final LinearLayout LINER = new LinearLayout(0);
	
	public abstract void layout(AbstractDrawable[] ds, int start, int length, LayoutContainer container);
	
}
