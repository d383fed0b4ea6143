/*
 * Nine-patch frame drawn as separate triangles: the four texture corners keep their original size
 * and are pushed outward by the difference between target and original size, while the cells
 * between them stretch. rebind rebuilds both buffers through the shared filler.
 */
package com.norsavio.game.drawable.frame;

import com.norsavio.game.textures.Texture;
import com.norsavio.game.textures.utils.FillBuffers;
import com.norsavio.game.textures.utils.FrameFiller;
import com.norsavio.game.textures.utils.TextureUtil;
import com.norsavio.game.textures.utils.TranslateMatrix;
import com.norsavio.game.utils.ByteUtil;

import javax.microedition.khronos.opengles.GL10;

public class General9patch extends NinePatch {
	
	public General9patch(Texture t){
		super(t);
	}
	
	protected void init(){
		// 54 vertices are nine cells of six; each vertex takes 3 position floats and 2 texture
		// floats of 4 bytes each.
		_verticesBytes = ByteUtil.byteBuffer(54 * 3 * 4);
		_textureBytes = ByteUtil.byteBuffer(54 * 2 * 4);
		_drawtype = GL10.GL_TRIANGLES;
		_pointcount = 54;
	}
	
	protected void rebind(){
		FillBuffers flocal = TextureUtil.getFillBuffer();
		FrameFiller filler = flocal._fFiller;
		filler.clear();
		TranslateMatrix trans = flocal._simpleTm;
		trans.identity();
		
		float minx = _texture.getMinX();
		float maxx = _texture.getMaxX();
		float miny = _texture.getMinY();
		float maxy = _texture.getMaxY();
		float sx = _stretchx + _stretchwidth;
		float sy = _stretchy + _stretchheight;
		
		// Example: original height 100 and target 150 move the top corners up by 50.
		trans.translatef(0, _height - _originalh, 0);
		filler.addPoints(minx, sy, _stretchx, maxy, trans, _texture);
		
		// translatef adds to the current matrix, so the top-right corner is shifted both up and
		// right.
		trans.translatef(_width - _originalw, 0, 0);
		filler.addPoints(sx, sy, maxx, maxy, trans, _texture);
		
		
		// The bottom corners start again from identity; only the right one moves right.
		trans.identity();
		filler.addPoints(minx, miny, _stretchx, _stretchy, trans, _texture);
		
		trans.translatef(_width - _originalw, 0, 0);
		filler.addPoints(sx, miny, maxx, _stretchy, trans, _texture);
		
		// The nine appendTriangles calls fill the 54-vertex buffers sized in init.
		filler.appendTriangles(0,  _verticesBytes, _textureBytes);
		filler.appendTriangles(2,  _verticesBytes, _textureBytes);
		filler.appendTriangles(4,  _verticesBytes, _textureBytes);
		filler.appendTriangles(1,7,  _verticesBytes, _textureBytes);
		filler.appendTriangles(3,9,  _verticesBytes, _textureBytes);
		filler.appendTriangles(5,11,  _verticesBytes, _textureBytes);
		filler.appendTriangles(8,  _verticesBytes, _textureBytes);
		filler.appendTriangles(10,  _verticesBytes, _textureBytes);
		filler.appendTriangles(12, _verticesBytes, _textureBytes);
		
		_verticesBytes.position(0);
		_textureBytes.position(0);
	}

}
