/*
 * Lays out one texture repeated in a row-by-column grid as a single triangle batch, and lets the
 * caller choose how many cells are drawn, counted in fill order. The constructor borrows the
 * shared fill helpers from TextureUtil and builds the texture coordinates of one cell once. It
 * then writes one vertex quad and one copy of those coordinates per cell, row by row. Nothing is
 * drawn until setCells sets the point count, and refresh re-applies the stored alignment.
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
 * 多行列帧图试用于 一张图分割行列的图片显示
 * 
 *
 */
public class CellFrames extends CommonDrawable {
	/** 格子总数 */
	private int _cells;

	/**
	 * 根据行列图片r,c 转换成cell
	 * @param texture 纹理
	 * @param row 行
	 * @param col 列
	 * @param marginx X方向间距
	 * @param marginy Y方向间距
	 */
	public CellFrames(Texture texture, int row,int col,float marginx, float marginy) {
		_texture = texture;
		// _cells caps every later setCells call; 2 rows and 3 columns hold 6 cells.
		_cells = row*col;
		_drawtype = GL10.GL_TRIANGLES;

		_textureBytes = ByteUtil.byteBuffer(_cells * TextureUtil.FRAME_TRI_TEXTURE_BYTES);
		_verticesBytes = ByteUtil.byteBuffer(_cells * TextureUtil.FRAME_TRI_VECTOR_BYTES);

		FillBuffers flocal = TextureUtil.getFillBuffer();

		TranslateMatrix tm = flocal._simpleTm;
		tm.identity();
		
		// Every cell uses the same texture coordinates, so they are filled once into this scratch
		// array and copied per cell below.
		byte[] temp = new byte[TextureUtil.FRAME_TRI_TEXTURE_BYTES];
		FrameFiller filler = flocal._fFiller;
		float x1 = texture.getMinX();
		float y1 = texture.getMinY();
		float x2 = texture.getMaxX();
		float y2 = texture.getMaxY();
		
		// 先第一个位置 生成纹理坐标
		filler.clear();
		filler.addTexturePoints(x1, y1, x2, y2, texture);	
		filler.appendTrianglesT(temp, 0);
		
		float tw = _texture._width;
		float th = _texture._height;
		
		// Gaps sit only between cells, so one margin is taken off: 3 columns of width 32 with
		// marginx 2 give 34*3-2 = 100.
		_width =(tw+marginx)*col - marginx;
		_height =(th+marginy)*row - marginy;
		
		// Starts with no points, so the grid stays invisible until setCells is called.
		_pointcount = 0;
		for (int r = 0; r < row; r++) {
			// The matrix is reset per row so each row starts at x = 0, shifted by r times the cell
			// height plus marginy.
			tm.identity();
			tm.translatef(0, r*(th+marginy), 0);
			for (int c = 0; c < col; c++) {
				filler.clear();
				filler.addVectorPoints(x1, y1, x2, y2, tm);
				filler.appendTrianglesV(_verticesBytes);
				_textureBytes.put(temp, 0, TextureUtil.FRAME_TRI_TEXTURE_BYTES);
				// Moves the next cell one cell width plus marginx to the right; both buffers
				// advance together, so cell k keeps matching slots in each.
				tm.translatef(tw+marginx, 0, 0);
			}
		}

		((Buffer) _verticesBytes).position(0);
		((Buffer) _textureBytes).position(0);

	}
	
	
	/**
	 * 根据行列图片r,c 转换成cell
	 * @param texture 纹理
	 * @param row 行
	 * @param col 列
	 */
	public CellFrames(Texture texture, int row,int col) {
		this(texture,row,col,0,0);
	}

	/**
	 * 切换需要显示的帧,最多不能超过限制
	 * @param cells
	 */
	public void setCells(int cells) {
		// Larger counts are clamped: with 6 cells, setCells(9) draws 6 cells' worth of
		// FRAME_TRI_POINTS.
		_pointcount = ((cells>_cells)?_cells:cells)*TextureUtil.FRAME_TRI_POINTS;
	}
	/**
	 * 根据row col切换帧显示
	 * @param row
	 * @param col
	 */
	public void setCells(int row, int col){
		setCells(row*col);
	}

	@Override
	public void refresh() {
		aline(_alinex, _aliney);
	}
}
