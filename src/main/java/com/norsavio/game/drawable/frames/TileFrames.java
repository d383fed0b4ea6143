/*
 * Lays out up to maxchars equal cells in a horizontal row and shows a run of tiles from the
 * texture's tile table in them, as used for text and numbers. init writes every cell's vertices
 * once. update copies per-tile texture coordinates from _tileBytes into the first cells and sets
 * the point count and width to match. Cells past the shown count keep their vertices but are not
 * drawn.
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

public class TileFrames extends CommonDrawable {
	/** 最多可以显示的字数 */
	public int maxchars = 0;
	public int charcount = 0;

	protected float _cwidth = 0; // cell宽
	protected float _cheight = 0; // cell高

	/** 供外部读取 */
	public float _margin = 0;

	public TileFrames(Texture texture, float charwidth,
			float charheight, float margin,int maxchars) {
		init(texture,charwidth,charheight,margin,maxchars);
	}
	
	public TileFrames(Texture texture, float margin,int maxchars) {
		// Without explicit sizes, each cell takes the texture's split width and height.
		init(texture, texture.getSplitWidth(),texture.getSplitHeight(), margin,maxchars);
	}
	
	protected void init(Texture texture, float cellwidth,
			float cellheight, float margin,int maxchars) {
		this.maxchars = maxchars;
		_margin = margin;
		_texture = texture;
		_drawtype = GL10.GL_TRIANGLES;

		_textureBytes = ByteUtil.byteBuffer(maxchars * TextureUtil.FRAME_TRI_TEXTURE_BYTES);
		_verticesBytes = ByteUtil.byteBuffer(maxchars * TextureUtil.FRAME_TRI_VECTOR_BYTES);
		_width = cellwidth;
		_height = cellheight;
		_cwidth = cellwidth;
		_cheight = cellheight;
		// Nothing is drawn until update supplies tile indexes.
		_pointcount = 0;

		FillBuffers flocal = TextureUtil.getFillBuffer();

		TranslateMatrix tm = flocal._simpleTm;
		tm.identity();

		FrameFiller filler = flocal._fFiller;
		// Cell i starts at x = i times (cell width plus margin).
		float offset = margin + cellwidth; 
		for (int i = 0; i < maxchars; i++) {
			filler.clear();
			filler.addVectorPoints(0, 0,_cwidth,_cheight, tm);
			filler.appendTrianglesV(_verticesBytes);
			tm.translatef(offset, 0, 0);// 在x轴加成当前的宽度
		}
		((Buffer) _verticesBytes).position(0);
	}

	@Override
	public void refresh() {
		aline(_alinex, _aliney);
	}

	/**
	 * 更新需要显示的tile帧 数组元素由0-xx开始用于显示纹理坐标
	 * 索引 数组 长度
	 * @param charsArray 字符索引
	 * @param start 数组开始索引
	 * @param length 元素个数
	 */
	public void update(int[] charsArray,int start,int length) {
		((Buffer) _textureBytes).position(0);
		int end = start+length;
		for (int i = start; i < end; i++) {
			// Each tile index selects a block of FRAME_TRI_TEXTURE_BYTES in _tileBytes and fills
			// the next cell in order. A length above maxchars makes put throw
			// BufferOverflowException.
			_textureBytes.put(_texture._tileBytes, charsArray[i] * TextureUtil.FRAME_TRI_TEXTURE_BYTES, TextureUtil.FRAME_TRI_TEXTURE_BYTES);
		}
		((Buffer) _textureBytes).position(0);
		// The drawn count changed, so the width and then the alignment are recomputed.
		_width = getWidth(length);
		_pointcount = length * TextureUtil.FRAME_TRI_POINTS;
		// 更新并显示
		aline(_alinex, _aliney);
	}

	public float getWidth(int length) {
		// Margins fall only between cells: 3 cells of width 20 with margin 4 give 24*3-4 = 68.
		return (_cwidth + _margin) * length - _margin;
	}
}
