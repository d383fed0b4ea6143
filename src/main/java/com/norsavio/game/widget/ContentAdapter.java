/*
 * Supplies a scrolling list's elements: their count, their length along the scroll axis, their
 * drawing and their touch handling.
 */
package com.norsavio.game.widget;

import javax.microedition.khronos.opengles.GL10;

public interface ContentAdapter{
	
	void onTouch(int pos,float contentx,float contenty,int action);
	
	void drawElement(GL10 gl, int pos);
	
	float getRange(int pos);
	
	int getSize();
}
