/*
 * Contract for objects that render themselves through the GL10 handle passed to drawing.
 */
package com.norsavio.game.drawable;

import javax.microedition.khronos.opengles.GL10;

public interface IDrawAble {
	public void drawing(GL10 gl);
	
}
