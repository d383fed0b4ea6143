/*
 * Draws a textured rectangle sized to its texture, filling a triangle-strip vertex buffer and a
 * texture-coordinate buffer from a region of the texture. Each bind path goes through the shared
 * FrameFiller and scratch TranslateMatrix from TextureUtil.getFillBuffer: the matrix is reset to
 * identity or a caller's transform is used, the filler is cleared, points are added and written
 * into the buffers, and both buffers are rewound.
 */
package com.norsavio.game.drawable.frame;

import com.norsavio.game.drawable.CommonDrawable;
import com.norsavio.game.textures.Texture;
import com.norsavio.game.textures.utils.FillBuffers;
import com.norsavio.game.textures.utils.FrameFiller;
import com.norsavio.game.textures.utils.ITransform;
import com.norsavio.game.textures.utils.TextureUtil;
import com.norsavio.game.textures.utils.TranslateMatrix;
import com.norsavio.game.utils.ByteUtil;

import javax.microedition.khronos.opengles.GL10;

public class Frame extends CommonDrawable {

	
	/**
	 * Allocates the strip buffers; the constructors call it first because bind writes into them.
	 */
	protected void init(){
		_verticesBytes = ByteUtil.byteBuffer(TextureUtil.FRAME_STRIP_VECTOR_BYTES);
		_textureBytes = ByteUtil.byteBuffer(TextureUtil.FRAME_STRIP_TEXTURE_BYTES);
		_drawtype = GL10.GL_TRIANGLE_STRIP;
		_pointcount = TextureUtil.FRAME_STRIP_POINTS;
	}
	
	public Frame(Texture texture) {
		init();
		_texture = texture;
		_width = _texture._width;
		_height = _texture._height;
		bind(_texture.getMinX(), _texture.getMinY(), _texture.getMaxX(), _texture.getMaxY());
	}
	
	public Frame(Texture texture, ITransform tm) {
		init();
		_texture = texture;
		_width = _texture._width;
		_height = _texture._height;
		bindVisiable(tm);
	}
	
	/**
	 * Leaves _texture unset, so a texture must be given, for example through resetTexture, before
	 * any bind.
	 */
	public Frame(){
		init();
	}
	
	protected void bindVisiable(){
		FillBuffers flocal = TextureUtil.getFillBuffer();
		TranslateMatrix tm = flocal._simpleTm;
		tm.identity();
		bind(_texture.getMinX(), _texture.getMinY(), _texture.getMaxX(),
				_texture.getMaxY(), tm);
	}
	/**
	 * Swaps the texture, takes its size and rebinds the whole texture region with an identity
	 * transform.
	 */
	public void resetTexture(Texture t){
		_texture = t;
		_width = _texture._width;
		_height = _texture._height;
		FillBuffers flocal = TextureUtil.getFillBuffer();
		TranslateMatrix tm = flocal._simpleTm;
		tm.identity();
		bind(_texture.getMinX(), _texture.getMinY(), _texture.getMaxX(),
				_texture.getMaxY(), tm);
	}
	
	protected void bindVisiable(ITransform tm){
		bind(_texture.getMinX(), _texture.getMinY(), _texture.getMaxX(), _texture.getMaxY(), tm);
	}
	
	protected void bind(float x1, float y1, float x2, float y2){
		FillBuffers flocal = TextureUtil.getFillBuffer();
		TranslateMatrix trans = flocal._simpleTm;
		trans.identity();
		bind(x1, y1, x2, y2, trans);
	}
	
	protected void bind(float x1, float y1, float x2, float y2, ITransform trans){
		FillBuffers flocal = TextureUtil.getFillBuffer();
		FrameFiller filler = flocal._fFiller;
		filler.clear();
		filler.addPoints(x1, y1, x2, y2, trans, _texture);
		filler.appendStrip(_verticesBytes, _textureBytes);
		_verticesBytes.position(0);
		_textureBytes.position(0);
	}

}
