/*
 * Draws an untextured rectangle whose four vertices each carry a color, so it can be filled flat
 * or with a gradient. setSize rebuilds the vertex strip through the shared filler from
 * TextureUtil, the setColor overloads rewrite the color buffer, and drawing turns texturing off
 * for the draw and back on afterwards.
 */
package com.norsavio.game.drawable.frame;

import android.graphics.Color;

import com.norsavio.game.drawable.CommonDrawable;
import com.norsavio.game.textures.utils.FillBuffers;
import com.norsavio.game.textures.utils.FrameFiller;
import com.norsavio.game.textures.utils.TextureUtil;
import com.norsavio.game.utils.ByteUtil;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * 带颜色的image
 *
 */
public class ColorFrame extends CommonDrawable {

	/**
	 * One RGBA float set per strip vertex; every setColor that writes rewinds it to position 0 so
	 * it is read, and later refilled, from its first byte.
	 */
	protected ByteBuffer _colorBuffer;

	public ColorFrame(float width, float height, float r, float g, float b, float a) {
		this(width, height); 
		setColor(r, g, b, a);
	}
	public ColorFrame(float width, float height, int argb) {
		this(width, height); 
		setColor(argb);
	}
	public ColorFrame(float width, float height) {
		_verticesBytes = ByteUtil.byteBuffer(TextureUtil.FRAME_STRIP_VECTOR_BYTES);
		_colorBuffer = ByteUtil.byteBuffer(TextureUtil.FRAME_STRIP_COLOR_BYTES);
		_drawtype = GL10.GL_TRIANGLE_STRIP;
		_pointcount = TextureUtil.FRAME_STRIP_POINTS;
		setSize(width, height);
	}

	public static ColorFrame createMask(float width, float height){
		return new ColorFrame(width, height, Color.argb(255, 255, 255, 255));
	}
	
	
	public void setSize(float width, float height) {
		_width = width;
		_height = height;
		FillBuffers flocal = TextureUtil.getFillBuffer();
		FrameFiller filler = flocal._fFiller;
		filler.clear();
		filler.addVectorPoints(0.0f, 0.0f, _width, _height);
		filler.appendStripV(_verticesBytes);
		_verticesBytes.position(0);
	}
	
	public void setColor(float r, float g, float b, float a){
		for(int i = 0; i < 4; i++){
			// The same color is written four times, once per vertex, for a flat fill.
			TextureUtil.appendColor(r, g, b, a, _colorBuffer);
		}
		_colorBuffer.position(0);
	}
	
	public void setColor(int argb){
		// Unpacks ARGB from the low byte up; e.g. 0x80FF0000 gives r=1, g=0, b=0, a=128/255, about
		// 0.5. The 0xff mask makes the sign-extending shift harmless.
		float b = (argb&0xff)/255.0f;
		argb = argb >> 8;

		float g = (argb&0xff)/255.0f;
		argb = argb >> 8;
		
		float r = (argb&0xff)/255.0f;
		argb = argb >> 8;
		
		float a = (argb&0xff)/255.0f;
		
		setColor(r, g, b, a);
	}
	
	public void setColor(float[] colors){
		// Eight floats are two RGBA colors, written twice as c0, c1, c0, c1; sixteen floats are
		// one color per vertex; any other length leaves the buffer unchanged.
		if(colors.length == 8){
			for(int i = 0; i < 2; i++){
				for(int j = 0, l = colors.length; j < l; j+=4){
					TextureUtil.appendColor(colors, j, _colorBuffer);
				}
			}
			_colorBuffer.position(0);
		}else if(colors.length == 16){
			for(int j = 0, l = colors.length; j < l; j+=4){
				TextureUtil.appendColor(colors, j, _colorBuffer);
			}
			_colorBuffer.position(0);
		}
	}
	
	public void setColor(int[] colors){
		// Same rule for packed ints: two colors repeat as c0, c1, c0, c1, four map one per vertex,
		// other lengths are ignored.
		if(colors.length == 2){
			for(int i = 0; i < 2; i++){
				for(int j = 0; j < 2; j++){
					TextureUtil.appendColor(colors[j], _colorBuffer);
				}
			}
			_colorBuffer.position(0);
		}else if(colors.length == 4){
			for(int j = 0, l = colors.length; j < l; j++){
				TextureUtil.appendColor(colors[j], _colorBuffer);
			}
			_colorBuffer.position(0);
		}
	}
	
	
    @Override
    public void drawing(GL10 gl) {
    	gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glPushMatrix();
        // With no scaling, position and offset merge into one translation; otherwise the offset is
        // applied in scaled space. Rotation and alpha are not applied here.
        if(_scalex != 1.0f || _scaley != 1.0f){
			gl.glTranslatef(_x , _y, _z);
			gl.glScalef(_scalex, _scaley, 1f);
			gl.glTranslatef(_offsetx, _offsety, 0.0f);
        }else{
        	gl.glTranslatef(_x + _offsetx, _y + _offsety, 0);
        }
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes);
        gl.glColorPointer(4, GL10.GL_FLOAT, 0, _colorBuffer); 
        gl.glDrawArrays(_drawtype, 0, _pointcount);
        gl.glPopMatrix();
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        gl.glEnable(GL10.GL_TEXTURE_2D);
    }

}
