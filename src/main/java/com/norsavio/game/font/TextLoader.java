package com.norsavio.game.font;

import android.graphics.Paint;

import com.norsavio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws runs of text into slots of the font texture and remembers, in _commandCach, where each run
 * of the last load went, so that a RepaintStyle can redraw its runs in place.
 */
public class TextLoader {
	/**
	 * Ints per cached run: style, char start, char end, slot x, slot y, width, height.
	 */
	public static final int CMD_OFFSET = 7;

	/**
	 * Starts with room for 64 runs; drawRun doubles the array when it is full and copies only the
	 * used ints.
	 */
	public int[] _commandCach = new int[CMD_OFFSET * 64];
	public int _cachCount;

	private final BytesCanvas _canvas;
	private final Paint _paint = new Paint();

	public TextLoader(BytesCanvas canvas) {
		_canvas = canvas;
		_paint.setAntiAlias(true);
	}

	public void startLoad() {
		// Forgets the runs of the previous load but keeps the array for reuse.
		_cachCount = 0;
	}

	/**
	 * Draws chars [start, end) of ps in one style into the slot at (x, y) and remembers the run.
	 */
	public void drawRun(Texture texture, GL10 gl, ParsedStyle ps, int style, int start, int end, int x, int y,
			int width, int height) {
		if (_cachCount + CMD_OFFSET > _commandCach.length) {
			int[] cmds = new int[_commandCach.length * 2];
			System.arraycopy(_commandCach, 0, cmds, 0, _cachCount);
			_commandCach = cmds;
		}
		// The run is stored before it is drawn, so redraw finds it at _cachCount less CMD_OFFSET.
		int[] c = _commandCach;
		c[_cachCount] = style;
		c[_cachCount + 1] = start;
		c[_cachCount + 2] = end;
		c[_cachCount + 3] = x;
		c[_cachCount + 4] = y;
		c[_cachCount + 5] = width;
		c[_cachCount + 6] = height;
		_cachCount += CMD_OFFSET;
		redraw(texture, gl, ps, c, _cachCount - CMD_OFFSET);
	}

	/**
	 * Draws the run stored at cmds[i] again with the chars ps holds now.
	 */
	public void redraw(Texture texture, GL10 gl, ParsedStyle ps, int[] cmds, int i) {
		FontStyle fs = ps.getFontStyle(cmds[i]);
		ps.applyPaint(_paint, cmds[i]);
		// The style's paint is set first, then the chars are drawn and the canvas is loaded into
		// the run's slot at x, y, width, height.
		_canvas.draw(ps.getChars(), cmds[i + 1], cmds[i + 2], fs._ascentI, _paint);
		_canvas.load(texture, gl, cmds[i + 3], cmds[i + 4], cmds[i + 5], cmds[i + 6]);
	}
}
