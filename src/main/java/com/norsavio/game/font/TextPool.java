package com.norsavio.game.font;

import android.graphics.Typeface;

import com.norsavio.game.font.frame.DrawableText;
import com.norsavio.game.font.frame.FixStyleText;
import com.norsavio.game.listeners.DataSource;
import com.norsavio.game.textures.Texture;
import com.norsavio.game.textures.utils.FrameFiller;
import com.norsavio.game.textures.utils.TextureUtil;
import com.norsavio.game.utils.ByteUtil;

import java.nio.ByteBuffer;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Lays text out in lines and draws it into the font texture, run by run, filling the texture in
 * rows from its top. When the texture is full, or its GL copy is lost, the pool starts again from
 * the top and resigns, so every text drawn from it loads again.
 */
public class TextPool extends DataSource {
	/**
	 * Each slot keeps MARGIN pixels free on every side, so a run w wide takes w + 2 * MARGIN.
	 */
	private static final int MARGIN = 1;
	/**
	 * Floats per laid out line: x, top y, first char, width, end char.
	 */
	private static final int LINE_OFFSET = 5;

	protected Texture _texture;
	private final int _texWidth;
	private final int _texHeight;
	private final TextLoader _loader;
	private final ParsedStyleGen _gen = new ParsedStyleGen();
	private final LocalLineWrap _linewrap = new LocalLineWrap();
	private final HashMap<String, Typeface> _fonts = new HashMap<String, Typeface>();
	private float[] _lines = new float[LINE_OFFSET * 16];
	private int _placex;
	private int _placey;
	private int _rowHeight;
	private int _next;

	public TextPool(Texture texture) {
		super(0);
		_texture = texture;
		_texWidth = (int) texture._width;
		_texHeight = (int) texture._height;
		// The canvas is as wide as the texture and a quarter as tall.
		_loader = new TextLoader(new BytesCanvas(_texWidth, _texHeight / 4, MARGIN));
	}

	/**
	 * The texture's content is given up: drawing starts again from its top and every text loads
	 * again.
	 */
	@Override
	public void resign() {
		_placex = _placey = _rowHeight = 0;
		// The stamp always moves forward, even for two resigns in one millisecond, so every text
		// loaded before it counts as expired.
		setTimeStemp(Math.max(System.currentTimeMillis(), getTimeStamp() + 1));
	}

	public Typeface findFont(String name) {
		// A null name gives the default face and is not cached.
		if (name == null) {
			return Typeface.DEFAULT;
		}
		Typeface font = _fonts.get(name);
		if (font == null) {
			font = Typeface.create(name, Typeface.NORMAL);
			_fonts.put(name, font);
		}
		return font;
	}

	public void parseSimple(FontStyle style, String text, ParsedStyle ps) {
		_gen.parseSimple(style, findFont(style._font), text, _linewrap, ps);
	}

	/**
	 * True when the pool has resigned since the text last loaded from it.
	 */
	public <E extends ParsedStyle> boolean isDirty(DrawableText<E> text) {
		return text.isExpired(this);
	}

	public <E extends ParsedStyle> void calcSize(DrawableText<E> text, E ps) {
		layout(text, ps);
	}

	/**
	 * Lays the text out, draws every run of every line into the texture and hands the text its
	 * triangles.
	 */
	public <E extends ParsedStyle> void load(DrawableText<E> text, E ps, GL10 gl) {
		int lines = layout(text, ps);
		// Runs are counted first so both buffers are sized exactly; the loop below must split
		// lines into runs just as countRuns does.
		int runs = 0;
		for (int l = 0; l < lines; l += LINE_OFFSET) {
			runs += countRuns(ps, (int) _lines[l + 2], (int) _lines[l + 4]);
		}
		ByteBuffer vbuf = ByteUtil.byteBuffer(runs * TextureUtil.FRAME_TRI_VECTOR_BYTES);
		ByteBuffer tbuf = ByteUtil.byteBuffer(runs * TextureUtil.FRAME_TRI_TEXTURE_BYTES);
		FrameFiller filler = TextureUtil.getFillBuffer()._fFiller;
		_loader.startLoad();
		for (int l = 0; l < lines; l += LINE_OFFSET) {
			int end = (int) _lines[l + 4];
			float x = _lines[l];
			float ascent = lineMetric(ps, (int) _lines[l + 2], end, false);
			// _commands holds 4 ints per part: index 1 is the style, 2 the first char, 3 the char
			// count; each part is clipped to the line.
			for (int p = 0; p < ps._parts; p += 4) {
				int style = ps._commands[p + 1];
				int from = Math.max(ps._commands[p + 2], (int) _lines[l + 2]);
				int to = Math.min(ps._commands[p + 2] + ps._commands[p + 3], end);
				FontStyle fs = ps.getFontStyle(style);
				while (from < to) {
					// fitRun always advances at least one char, so this loop ends.
					int stop = fitRun(ps, from, to);
					int w = (int) Math.ceil(ps.measureTextWidth(from, stop));
					int h = fs._heightI;
					// Placed before drawing, since place may resign and restart at the top.
					place(w, h);
					_loader.drawRun(_texture, gl, ps, style, from, stop, _placex + MARGIN, _placey + MARGIN, w, h);
					// Runs share the line's baseline: a smaller ascent starts lower by the
					// difference, e.g. line top -40, line ascent 20 and run ascent 14 give a top
					// of -46.
					float top = _lines[l + 1] - (ascent - fs._ascentI);
					float tx1 = _texture.getPicX(_placex + MARGIN);
					float tx2 = _texture.getPicX(_placex + MARGIN + w);
					filler.clear();
					// Y grows upward here, so the quad spans from top - h up to top.
					filler.addVectorPoints(x, top - h, x + w, top);
					// The quad's lower edge takes the slot's lower row and its upper edge the
					// slot's top row.
					filler.addTexturePoints(tx1, _texture.getPicY(_placey + MARGIN + h), tx2,
							_texture.getPicY(_placey + MARGIN));
					filler.appendTriangles(vbuf, tbuf);
					// The next slot starts after this run and both its margins.
					_placex += w + MARGIN * 2;
					// X advances by the unrounded width, so runs stay where the line was measured;
					// w was rounded up only to size the slot.
					x += ps.measureTextWidth(from, stop);
					from = stop;
				}
			}
		}
		vbuf.position(0);
		tbuf.position(0);
		text.rebind(tbuf, vbuf, runs * TextureUtil.FRAME_TRI_POINTS);
		// Stamped after loading, so isDirty turns true at the next resign.
		text.setPoolts(getTimeStamp());
		ps.onBinding(_loader);
	}

	/**
	 * Draws the runs of the last load again in their own slots, for chars changed in place.
	 */
	public void rebind(FixStyleText text, RepaintStyle ps, GL10 gl) {
		// Triangles are not rebuilt; each run is drawn again into its old slot with its old width
		// and height.
		for (int i = 0; i < ps._cmdcount; i += TextLoader.CMD_OFFSET) {
			_loader.redraw(_texture, gl, ps, ps._commands, i);
		}
	}

	/**
	 * Finds a free slot of w by h at (_placex, _placey), moving to a new row or back to the top.
	 */
	private void place(int w, int h) {
		int sw = w + MARGIN * 2;
		int sh = h + MARGIN * 2;
		// The slot does not fit the rest of the row, so a new row starts below the tallest slot of
		// this one.
		if (_placex + sw > _texWidth) {
			_placex = 0;
			_placey += _rowHeight;
			_rowHeight = 0;
		}
		// The texture is full: resign restarts at the top and expires every text whose slots will
		// now be overwritten.
		if (_placey + sh > _texHeight) {
			resign();
		}
		// The row is as tall as its tallest slot.
		_rowHeight = Math.max(_rowHeight, sh);
	}

	/**
	 * The end of the longest run from start that fits a slot of the texture and its canvas.
	 */
	private int fitRun(ParsedStyle ps, int start, int end) {
		float room = _texWidth - MARGIN * 2;
		float w = 0;
		for (int i = start; i < end; i++) {
			w += ps._widths[i];
			if (w > room) {
				// At least one char, so a char wider than the texture still makes progress.
				return Math.max(i, start + 1);
			}
		}
		return end;
	}

	private int countRuns(ParsedStyle ps, int start, int end) {
		int runs = 0;
		for (int p = 0; p < ps._parts; p += 4) {
			int from = Math.max(ps._commands[p + 2], start);
			int to = Math.min(ps._commands[p + 2] + ps._commands[p + 3], end);
			while (from < to) {
				from = fitRun(ps, from, to);
				runs++;
			}
		}
		return runs;
	}

	/**
	 * The largest ascent, or height, of the styles of the chars in [start, end); an empty line
	 * takes the first style's.
	 */
	private float lineMetric(ParsedStyle ps, int start, int end, boolean height) {
		float m = 0;
		for (int p = 0; p < ps._parts; p += 4) {
			int pstart = ps._commands[p + 2];
			// Only parts that overlap [start, end) count.
			if (pstart < end && pstart + ps._commands[p + 3] > start) {
				FontStyle fs = ps.getFontStyle(ps._commands[p + 1]);
				m = Math.max(m, height ? fs._heightI : fs._ascentI);
			}
		}
		// A line with no chars, such as one between two new lines, still takes the first style's
		// height.
		if (m == 0 && ps._styles.length > 0) {
			FontStyle fs = ps._styles[0];
			m = height ? fs._heightI : fs._ascentI;
		}
		return m;
	}

	/**
	 * Breaks the chars into lines no wider than the text's wrap width: at new lines, at the spaces
	 * and hyphens that LocalLineWrap found, before a Chinese char, or else inside a word that is
	 * wider than a line. Lines stack down from y 0. Returns the count of floats used in _lines.
	 */
	private <E extends ParsedStyle> int layout(DrawableText<E> text, E ps) {
		DrawPrefference pref = text.getDrawPreffer();
		float wrap = pref.getWrapperedWidth();
		int count = ps._chars.length;
		int size = 0;
		float y = 0;
		float totalWidth = 0;
		int nl = nextNewLine(ps, 0);
		int start = 0;
		while (true) {
			// A line may run up to the next new line, or to the end when there is none.
			int limit = nl < 0 ? count : ps._lineWraps[nl + 1];
			int end = limit;
			_next = limit;
			float w = 0;
			for (int i = start; i < limit; i++) {
				w += ps._widths[i];
				// The i > start test keeps at least one char on a line, even a char wider than
				// wrap.
				if (w > wrap && i > start) {
					end = breakAt(ps, start, i, wrap);
					break;
				}
			}
			float lw = ps.measureTextWidth(start, end);
			// Grows by doubling and copies only the used floats.
			if (size + LINE_OFFSET > _lines.length) {
				float[] lines = new float[_lines.length * 2];
				System.arraycopy(_lines, 0, lines, 0, size);
				_lines = lines;
			}
			// X starts at 0; aline places the lines afterwards.
			_lines[size] = 0;
			_lines[size + 1] = y;
			_lines[size + 2] = start;
			_lines[size + 3] = lw;
			_lines[size + 4] = end;
			size += LINE_OFFSET;
			totalWidth = Math.max(totalWidth, lw);
			// Lines stack downward, so y goes negative and -y is the total height.
			y -= lineMetric(ps, start, end, true);
			// The line reached the new line or the end, so the search moves past that new line;
			// otherwise the wrapped rest stays before the same one.
			if (_next >= limit) {
				if (nl < 0) {
					break;
				}
				nl = nextNewLine(ps, nl + LocalLineWrap.WRAP_OFFSET);
			}
			start = _next;
		}
		pref.aline(totalWidth, -y, _lines, size, text);
		return size;
	}

	private static int nextNewLine(ParsedStyle ps, int from) {
		for (int c = from; c < ps._wrapcount; c += LocalLineWrap.WRAP_OFFSET) {
			if (ps._lineWraps[c] == LocalLineWrap.TYPE_NEWLINE) {
				return c;
			}
		}
		return -1;
	}

	/**
	 * Where a line from start that overflows at char over ends, setting _next to where the next
	 * line begins: the last space or hyphen break in between, else before a Chinese char, else at
	 * over.
	 */
	private int breakAt(ParsedStyle ps, int start, int over, float wrap) {
		int end = -1;
		for (int c = 0; c < ps._wrapcount; c += LocalLineWrap.WRAP_OFFSET) {
			int type = ps._lineWraps[c];
			int lineEnd = type == LocalLineWrap.TYPE_SPACE ? ps._lineWraps[c + 1]
					: type == LocalLineWrap.TYPE_HYPHEN ? ps._lineWraps[c + 2] : -1;
			// Keeps the last break in (start, over].
			if (lineEnd > start && lineEnd <= over) {
				end = lineEnd;
				// For a space the line ends at entry c + 1 and the next starts at c + 2, so what
				// lies between is on neither line; for a hyphen both are c + 2.
				_next = ps._lineWraps[c + 2];
			}
		}
		if (end < 0) {
			// over + 1 lets the overflowing char itself be tried.
			int cn = ps.findChineseSplit(start, over + 1, wrap);
			// A split at start would leave the line empty, so the break falls at over instead.
			end = _next = cn > start ? cn : over;
		}
		return end;
	}
}
