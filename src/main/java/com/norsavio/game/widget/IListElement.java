/*
 * Drawable list entry that reacts to click, select and unselect at a point.
 */
package com.norsavio.game.widget;

import com.norsavio.game.drawable.IDrawAble;

public interface IListElement extends IDrawAble{
	
	
	void onClick(float x,float y);
	
	void onSelect(float x,float y);
	
	void onUnSelect(float x,float y);
}
