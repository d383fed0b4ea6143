/*
 * Draws one interleaved GL buffer with a texture, applying the layout position, scale, rotation
 * and offset. Bits in _buffermask say which attributes each vertex holds; they always sit in the
 * order vertex, texture, colour, and getStride sums their sizes. drawBuffer walks the same order
 * to set each array pointer, then draws _points vertices.
 */
package com.norsavio.game.particle;

import com.norsavio.game.drawable.IDrawAble;
import com.norsavio.game.drawable.LayoutSupport;
import com.norsavio.game.textures.Texture;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class MixDrawable extends LayoutSupport implements IDrawAble{
	public static final int VERTEX_BYTES=12,TEX_BYTES=8,COLOR_BYTES=16;
	/**
	 * Bit masks 1, 2 and 4, one per attribute that can appear in the buffer.
	 */
	public static final int GL_VERTEX=getMask(0),
							GL_TEX=getMask(1),
							GL_COLOR=getMask(2);
	protected ByteBuffer _glbuffer;
	protected Texture _texture; 
	protected int _drawtype,_buffermask,_stride,_points;

	private static int getMask(int shift){
		return 1<<shift;
	}
	
	public void drawing(GL10 gl) {
		if(_visiable){
			boolean usealhpa=false;
			// Alpha goes into all four colour components and is reset to opaque white after
			// drawing, so later draws are not faded.
			if(_alpha!=1.0f){
				usealhpa=true;
				gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
			}
			// Transforms apply as translate to position, scale, rotate about z, then translate by
			// the offset, so the offset is measured in scaled, rotated units.
			gl.glPushMatrix();
			gl.glTranslatef(_x, _y, _z);
			if(_scalex!=1.0f||_scaley!=1.0f)
				gl.glScalef(_scalex, _scaley, 1.0f);
			if(_degree!=0.0f)
				gl.glRotatef(_degree, 0.0f, 0.0f, 1.0f);
			gl.glTranslatef(_offsetx, _offsety, 0.0f);
			_texture.bind(gl);
			drawBuffer(gl,_glbuffer,_buffermask,_stride,_drawtype,_points);
			gl.glPopMatrix();
			if(usealhpa)gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}
	
	/**
	 * Offsets accumulate only over attributes present in the mask: for vertex and colour, vertex
	 * starts at byte 0, colour at byte 12, and the stride is 28.
	 */
	public static void drawBuffer(GL10 gl,ByteBuffer glbuffer,int mask,int stride,int type,int point){
		int offset=0;
		boolean usecolor=false;
        if((GL_VERTEX&mask)>0){
	        glbuffer.position(offset);
    		gl.glVertexPointer(3, GL10.GL_FLOAT, stride, glbuffer);
    		offset+=VERTEX_BYTES;
    	}
        if((GL_TEX&mask)>0){
        	glbuffer.position(offset);
    		gl.glTexCoordPointer(2, GL10.GL_FLOAT, stride, glbuffer);
    		offset+=TEX_BYTES;
    	}
        if((GL_COLOR&mask)>0){
        	usecolor=true;
        	glbuffer.position(offset);
        	// Only the colour array is switched on here, and it is switched off again after
        	// drawing; vertex and texture array state is left to the caller.
        	gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
    	    gl.glColorPointer(4,GL10.GL_FLOAT,stride,glbuffer);
    	    offset+=COLOR_BYTES;
    	}
        // The position is returned to 0 after the pointers are set.
        glbuffer.position(0);
		gl.glDrawArrays(type, 0, point);
		if(usecolor){
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		}
	}
	
	public static int getStride(int typemask){
		int stride=0;
		if((GL_VERTEX&typemask)>0)stride+=VERTEX_BYTES;
        if((GL_TEX&typemask)>0)stride+=TEX_BYTES;
        if((GL_COLOR&typemask)>0)stride+=COLOR_BYTES;
        return stride;
	}
}
