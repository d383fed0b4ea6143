/*
 * Draws a horizontal progress bar from a background and a foreground strip, each split into three
 * columns so the outer columns keep width _padding while the middle one stretches. The foreground
 * shows no columns until setPercent sizes it.
 */
package com.norsavio.game.widget;

import com.norsavio.game.drawable.container.CombineDrawable;
import com.norsavio.game.drawable.frame.RowGrids;
import com.norsavio.game.textures.Texture;
import com.norsavio.game.utils.MathUtil;

import javax.microedition.khronos.opengles.GL10;

public class StretchProgress extends CombineDrawable {
	private RowGrids _bg;
	private RowGrids _fg;
	private float _padding;
	private float _twidth;

	public StretchProgress(Texture bg, Texture fg) {
		_bg = new RowGrids(bg, new float[3]);
		_fg = new RowGrids(fg, new float[3]);
		_fg.setShowRange(0, 0);
		_height = bg._height;
		_twidth = bg._width;
		initSize(bg._width, 0);
	}

	public void initSize(float width, float padding) {
		_width = width;
		_padding = padding;
		float mid = width - padding * 2;
		_bg.setColWidthT(0, padding);
		// The middle column gets the stretched width and the texture's middle span, _twidth minus
		// both paddings.
		_bg.setColWidth(1, mid, _twidth - padding * 2);
		_bg.setColWidthT(2, padding);
		_bg.rebind();
		aline(_alinex, _aliney);
	}

	@Override
	protected void drawComponent(GL10 gl) {
		_bg.drawing(gl);
		_fg.drawing(gl);
	}

	/**
	 * 设置进度条比例
	 * 
	 * @param percent
	 *            取值范围[0.0-1.0]
	 */
	public void setPercent(float percent) {
		// The filled width w decides how many foreground columns show. E.g. width 200, padding 10:
		// w 6 shows only a 6-wide first column, w 100 adds a 90-wide middle, and w 196 shows all
		// three with a 6-wide last column.
		float w = percent * _width;
		if (w < _padding) {
			_fg.setColWidthT(0, w);
			_fg.setShowRange(0, 1);
		} else if (w > _width - _padding) {
			_fg.setColWidthT(0, _padding);
			_fg.setColWidth(1, _width - _padding * 2, _twidth - _padding * 2);
			_fg.setColWidthT(2, w - (_width - _padding));
			_fg.setShowRange(0, 3);
		} else {
			_fg.setColWidthT(0, _padding);
			_fg.setColWidth(1, w - _padding,
					MathUtil.mapLiner((w - _padding) / (_width - _padding * 2),0,_twidth-_padding*2));
			_fg.setShowRange(0, 2);
		}
		_fg.rebind();
	}
}
