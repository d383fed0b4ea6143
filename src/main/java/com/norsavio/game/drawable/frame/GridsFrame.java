/*
 * Draws a texture cut into a grid of rows and columns, where each cell can be shown at a size
 * other than the one it takes in the texture. Texture sizes come from the given arrays, on-screen
 * sizes start as copies, the setters edit either or both, and rebind rewrites every cell as six
 * triangle vertices, then resets width, height and alignment.
 */
package com.norsavio.game.drawable.frame;

import com.norsavio.game.drawable.CommonDrawable;
import com.norsavio.game.textures.Texture;
import com.norsavio.game.textures.utils.FillBuffers;
import com.norsavio.game.textures.utils.FrameFiller;
import com.norsavio.game.textures.utils.TextureUtil;
import com.norsavio.game.utils.ByteUtil;

import javax.microedition.khronos.opengles.GL10;

public class GridsFrame extends CommonDrawable {
	
	/**
	 * _trows and _tcols are the caller's arrays themselves, so setters that change texture sizes
	 * also change those arrays.
	 */
	private float[] _trows, _tcols;
	private float[] _vrows, _vcols;
	private int _rowcount, _colcount;
	
	
	public GridsFrame(Texture t, float[] rows, float[] cols) {
		super();
		_texture = t;
		init(rows, cols);
		rebind();
	}
	
	public void rebind() {
		FillBuffers flocal = TextureUtil.getFillBuffer();
		FrameFiller filler = flocal._fFiller;
		float vx = 0, vy = 0, ty = 0, vx1, vx2, vy1, vy2, tx1, ty1, tx2, ty2, tx = 0;
		
		for(int r = 0; r < _rowcount; r++){
			vx = 0.0f;
			tx = 0;
			vy1 = vy;
			vy2 = vy1 + _vrows[r];
			ty1 = ty;
			ty2 = ty1 + _trows[r];
			for(int c = 0; c < _colcount; c++){
				// Clearing per cell means each appendTriangles call gets only this cell's points.
				filler.clear();				
				vx1 = vx;
				vx2 = vx1 + _vcols[c];
				filler.addVectorPoints(vx1, vy1, vx2, vy2);
				
				tx1 = tx;
				tx2 = tx1 + _tcols[c];
				filler.addTexturePoints(tx1, ty1, tx2, ty2, _texture);

				filler.appendTriangles(_verticesBytes, _textureBytes);
				
				vx += _vcols[c];
				tx += _tcols[c];
				
			}
			vy += _vrows[r];
			ty += _trows[r];
		}
		
		_verticesBytes.position(0);
		_textureBytes.position(0);
		// Width and height are sums of the on-screen sizes, and aline re-applies alignment to
		// them. Example: cols {10, 20} after setColWidth(1, 50) give width 60 while that column
		// still spans 20 in the texture.
		_width = vx;
		_height = vy;
		aline(_alinex, _aliney);
	}
	
	
	/**
	 * The setters only change the arrays; rebind must run for the change to show.
	 */
	public void setColWidth(int cindex, float width){
		_vcols[cindex] = width;
	}
	
	public void setColWidthT(int cindex, float width){
		_vcols[cindex] = width;
		_tcols[cindex] = width;
	}
	
	public void setColWidth(int cindex, float vwidth, float twidth){
		_vcols[cindex] = vwidth;
		_tcols[cindex] = twidth;
	}
	
	public void setRowHeight(int rindex, float height){
		_vrows[rindex] = height;
	}
	
	public void setRowHeight(int rindex, float vheight, float theight){
		_vrows[rindex] = vheight;
		_trows[rindex] = theight;
	}
	
	public void setRowHeightT(int rindex, float height){
		_vrows[rindex] = height;
		_trows[rindex] = height;
	}
	
	
	
	
	private void init(float[] rows, float[] cols){
		_trows = rows;
		_tcols = cols;
		_rowcount = rows.length;
		_colcount = cols.length;
		_vrows = new float[rows.length];
		_vcols = new float[cols.length];
		System.arraycopy(rows, 0, _vrows, 0, rows.length);
		System.arraycopy(cols, 0, _vcols, 0, cols.length);
		
		int grids = _rowcount * _colcount;
		_verticesBytes = ByteUtil.byteBuffer(grids * 4 * 3 * 6);
		_textureBytes = ByteUtil.byteBuffer(grids * 4 * 2 * 6);
		_drawtype = GL10.GL_TRIANGLES;
		_pointcount = grids * 6;
	}


}
