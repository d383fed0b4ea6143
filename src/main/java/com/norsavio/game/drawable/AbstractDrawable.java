package com.norsavio.game.drawable;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractDrawable extends LayoutSupport implements IDrawAble
{
	protected AbstractDrawable _parent;
	public AbstractDrawable getParent() {
		return _parent;
	}

	public void setParent(AbstractDrawable parent) {
		this._parent = parent;
	}

	/**
	 * Pushes and transforms only when visible, and endWith pops only then, so an invisible
	 * drawable leaves the matrix stack alone.
	 */
	public void startWith(GL10 gl){
		if(_visiable){
			gl.glPushMatrix();
			gl.glTranslatef(_x, _y, _z);
			if(_scalex!=1f || _scaley!=1f)
				gl.glScalef(_scalex, _scaley, 1);
			if(_degree!=0f)
				gl.glRotatef(_degree, 0, 0, 1f);			
			gl.glTranslatef(_offsetx, _offsety, 0);
		}
	}
	public void drawWith(GL10 gl){
	}
	public void endWith(GL10 gl){
		// Must pair with startWith; children drawn between the two inherit this drawable's
		// transform.
		if(_visiable)
			gl.glPopMatrix();
	}
	public void refresh(){}
}
