/*
 * Draws one textured vertex array using the position, scale, rotation and offset fields from
 * LayoutSupport. drawing applies the whole transform and alpha itself, while drawWith only binds
 * and draws, leaving the matrix to startWith and endWith in AbstractDrawable.
 */
package com.norsavio.game.drawable;

import com.norsavio.game.textures.Texture;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public abstract class CommonDrawable extends AbstractDrawable
{
	protected Texture _texture;
	/**
	 * Number of vertices passed to glDrawArrays; each one takes 3 floats in _verticesBytes and 2
	 * in _textureBytes.
	 */
	protected int _pointcount;	
	protected ByteBuffer _verticesBytes;
	protected ByteBuffer _textureBytes;

	public int  _drawtype;
	public void drawing(GL10 gl)
	{		
		if(!_visiable)return;			
		boolean usealhpa=false;
		// At full alpha the colour call is skipped. Below it, all four channels take the alpha
		// value, and the colour is reset to white afterwards so later draws are not tinted.
		if(_alpha!=1f){
			usealhpa=true;
			gl.glColor4f(_alpha,_alpha,_alpha,_alpha);
		}
		
		gl.glPushMatrix();		

		gl.glTranslatef(_x, _y, _z);
		if(_scalex!=1f || _scaley!=1f)
			gl.glScalef(_scalex, _scaley, 1);
		if(_degree!=0f)
			gl.glRotatef(_degree, 0, 0, 1f);			
		gl.glTranslatef(_offsetx, _offsety, 0);

		_texture.bind(gl);

		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _textureBytes);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes);

		gl.glDrawArrays(_drawtype,
				0, _pointcount);	


		gl.glPopMatrix();
		
		if(usealhpa)	
			gl.glColor4f(1f,1f,1f,1f);

	}
	public void drawWith(GL10 gl){
		_texture.bind(gl);

		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _textureBytes);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes);

		gl.glDrawArrays(_drawtype,
				0, _pointcount);
	}
	
	public Texture getTexture() {
		return _texture;
	}

}
