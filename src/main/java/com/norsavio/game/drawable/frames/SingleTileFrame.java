/*
 * Draws one tile of the texture's tile table in a single quad laid out by TileFrames; setIndex
 * picks which tile's coordinates fill it.
 */
package com.norsavio.game.drawable.frames;

import com.norsavio.game.textures.Texture;
import com.norsavio.game.textures.utils.TextureUtil;

import java.nio.Buffer;

/**
 * 一个静止的tile图
 * 
 * 
 */
public class SingleTileFrame extends TileFrames{
	public SingleTileFrame(Texture texture){
		super(texture, 0, 1);
		_pointcount = TextureUtil.FRAME_TRI_POINTS;
		_width = getWidth(1);
	}
	
	public void setIndex(int i){
		((Buffer) _textureBytes).position(0);
		// Tile i's coordinates start at i times FRAME_TRI_TEXTURE_BYTES in _tileBytes.
		_textureBytes.put(_texture._tileBytes, i*TextureUtil.FRAME_TRI_TEXTURE_BYTES, TextureUtil.FRAME_TRI_TEXTURE_BYTES);
		((Buffer) _textureBytes).position(0);
	}
}
