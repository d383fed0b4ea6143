/*
 * Packs several textures into one triangle batch, one quad per texture, all drawn at the same
 * untranslated position. The first texture becomes the bound texture and supplies the drawable's
 * size. Each quad carries the coordinates of its own texture, so array order decides which texture
 * is bound.
 */
package com.norsavio.game.drawable.frames;

import com.norsavio.game.drawable.CommonDrawable;
import com.norsavio.game.textures.Texture;
import com.norsavio.game.textures.utils.FillBuffers;
import com.norsavio.game.textures.utils.FrameFiller;
import com.norsavio.game.textures.utils.TextureUtil;
import com.norsavio.game.textures.utils.TranslateMatrix;
import com.norsavio.game.utils.ByteUtil;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * 多帧显示 由多个纹理生成一个类似cocos2d-x的atlas纹理 它仅仅是拷贝了纹理到内部 其中它的纹理对象是传入纹理数组中的第一个
 * 所以传入顺序很重要
 * 
 * 
 */
public class MultiFrames extends CommonDrawable {

	public MultiFrames(Texture[] textures) {
		_texture = textures[0];
		_width = _texture._width;
		_height = _texture._height;
		int len = textures.length;
		_drawtype = GL10.GL_TRIANGLES;

		_textureBytes = ByteUtil.byteBuffer(len * TextureUtil.FRAME_TRI_TEXTURE_BYTES);
		_verticesBytes = ByteUtil.byteBuffer(len * TextureUtil.FRAME_TRI_VECTOR_BYTES);
		// All quads are drawn, so the point count covers len quads from the start.
		_pointcount = len * TextureUtil.FRAME_TRI_POINTS;
		FillBuffers flocal = TextureUtil.getFillBuffer();
		TranslateMatrix tm = flocal._simpleTm;
		tm.identity();
		Texture t;
		FrameFiller filler = flocal._fFiller;
		for (int i = 0; i < len; i++) {
			t = textures[i];
			filler.clear();
			filler.addPoints(t.getMinX(), t.getMinY(), t.getMaxX(), t.getMaxY(),
					tm, t);
			filler.appendTriangles(_verticesBytes, _textureBytes);
		}
		((Buffer) _verticesBytes).position(0);
		((Buffer) _textureBytes).position(0);
	}
	
	/**
	 * Leaves the buffers unset for a subclass to fill.
	 */
	protected MultiFrames(){
		_drawtype = GL10.GL_TRIANGLES;
	}
}
