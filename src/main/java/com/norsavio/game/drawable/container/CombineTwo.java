/*
 * Draws two drawables as one unit: the first, then the second, each through its own drawing call.
 */
package com.norsavio.game.drawable.container;

import com.norsavio.game.drawable.IDrawAble;

import javax.microedition.khronos.opengles.GL10;

public class CombineTwo extends CombineDrawable {
	
	private IDrawAble _one;
	private IDrawAble _two;

	public CombineTwo(IDrawAble one, IDrawAble two) {
		_one = one;
		_two = two;
	}

	@Override
	protected void drawComponent(GL10 gl) {
		_one.drawing(gl);
		_two.drawing(gl);
		
	}

}
