/*
 * Base for drawables that render other drawables under one shared transform: drawing applies
 * visibility, alpha, position, z-rotation, scale and offset around the subclass's drawComponent,
 * while drawWith calls drawComponent with no transform, alpha or visibility check.
 */
package com.norsavio.game.drawable.container;

import com.norsavio.game.drawable.AbstractDrawable;
import com.norsavio.game.drawable.IDrawAble;

import javax.microedition.khronos.opengles.GL10;

public abstract class CombineDrawable extends AbstractDrawable {
	
	@Override
	public void drawing(GL10 gl) {
		if (_visiable) {
			boolean usealhpa = false;
			if (_alpha != 1.0f) {
				usealhpa = true;
				// Alpha goes into all four color channels, so children are dimmed as well as
				// faded; the color is set back to opaque white after the matrix is popped.
				gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
			}
			
			gl.glPushMatrix();
			gl.glTranslatef(_x , _y, _z);
			
			if(_degree != 0.0f){
				gl.glRotatef(_degree, 0, 0, 1);
			}
			if(_scalex != 1.0f || _scaley != 1.0f){
				gl.glScalef(_scalex, _scaley, 1f);
			}
			gl.glTranslatef(_offsetx, _offsety, 0.0f);
			

			drawComponent(gl);
			
			gl.glPopMatrix();
			
			if(usealhpa){
				gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			}
		}
	}
	
	@Override
	public void drawWith(GL10 gl){
		drawComponent(gl);
	}
	
	protected abstract void drawComponent(GL10 gl);
	
	
	public static CombineDrawable combinTwo(IDrawAble one, IDrawAble two){
		return new CombineTwo(one, two);
	}
}
