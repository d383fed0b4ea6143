/*
 * Game backdrop: one of six background images, chosen by _index, overlaid with an 8x8 checkerboard
 * of translucent square cells, each an eighth of the screen width. setPosition anchors every image
 * at the top-left corner. It steps the cells down by row/8 scaled by width/height so they stay
 * square.
 */
package com.bradara.game.panel;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frame.ColorFrame;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.model.GameContext;
import com.bradara.ComponentFactory;
import com.bradara.zombieburst.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class Background {
	private Frame[] _bg;
	private int _index;
	private ColorFrame[][] _cells;
	private int[] _color;

	public Background(GameContext context) {
		_bg = new Frame[6];
		_index = 0;
		_cells = new ColorFrame[8][8];
		// Both entries hold the same colour, so the alternating (row + column) % 2 pick gives a
		// uniform tint unless one value is changed.
		_color = new int[] { 0x20FFFFFF, 0x20FFFFFF };
		_bg[0] = context.createFrame(ComponentFactory.game.BG_1);
		_bg[1] = context.createFrame(ComponentFactory.game.BG_2);
		_bg[2] = context.createFrame(ComponentFactory.game.BG_3);
		_bg[3] = context.createFrame(ComponentFactory.game.BG_4);
		_bg[4] = context.createFrame(ComponentFactory.game.BG_5);
		_bg[5] = context.createFrame(ComponentFactory.game.BG_6);
		for (int row = 0; row < 8; row++) {
			for (int column = 0; column < 8; column++) {
				ColorFrame cell = new ColorFrame(context.getWidth() / 8f, context.getWidth() / 8f);
				cell.setColor(_color[(row + column) % 2]);
				_cells[row][column] = cell;
			}
		}
	}

	public void drawing(GL10 gl) {
		// Straight alpha blending is used for the backdrop and translucent cells; the mode is set
		// to ONE, ONE_MINUS_SRC_ALPHA again at the end.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		_bg[_index].drawing(gl);
		for (int row = 0; row < 8; row++) {
			for (int column = 0; column < 8; column++) {
				_cells[row][column].drawing(gl);
			}
		}
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

	}

	public void setScale(float scale) {
		for (int i = 0; i < _bg.length; i++) {
			_bg[i].setScale(scale, MainActivity._scaleY);
		}
	}

	public void setPosition(GameContext context) {
		for (int i = 0; i < _bg.length; i++) {
			LayoutUtil.layout(_bg[i], 0.0f, 1f, context, 0f, 1f);
		}
		float ratio = context.getWidth() / context.getHeight();
		for (int row = 0; row < 8; row++) {
			for (int column = 0; column < 8; column++) {
				LayoutUtil.layout(_cells[row][column], 0f, 1f, context, column / 8f, 1 - (row / 8f) * ratio);
			}
		}
	}

	/**
	 * The index must be 0 to 5, since drawing reads _bg[_index] directly.
	 */
	public void setIndex(int _index) {
		this._index = _index;
	}

	public float getWidth() {
		return _bg[0].getWidth();
	}

	public float getHeight() {
		return _bg[0].getHeight();
	}

}
