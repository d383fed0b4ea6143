/*
 * Turns a plain string or a Spannable into a ParsedStyle. Each parse returns the target's old
 * styles to a pool and resets the counters. For each span it takes a style copy from the pool,
 * applies it to a shared Paint to read font metrics, then appends the span's chars and measured
 * widths to large reusable buffers, while LocalLineWrap records break points and a draw command
 * marks each run. endParse copies the used part of each buffer into new arrays of exact size, so
 * the result shares no buffers with the generator.
 */
package com.norsavio.game.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.norsavio.game.cache.ArrayQueue;

import java.util.ArrayList;

public class ParsedStyleGen {
    private FontStyle[] _styles;
    private int _partsCount;
    private char[] _chars;
    private float[] _charswidths;
    private int _charCount;
    private int[] _textpieces;
    private final Paint _parsePaint = new Paint();
    private ArrayQueue<FontStyle> _stylepool;
    private int _styleCount;
    private char[] _tempchars;
    private float[] _tempwidth;

    public ParsedStyleGen() {
        _parsePaint.setAntiAlias(true);
        // Fixed capacities: 128 styles, 128 draw commands of four ints and 2048 chars per parse;
        // the _temp buffers also cap a single span at 2048 chars.
        _styles = new FontStyle[128];
        _textpieces = new int[512];
        _charswidths = new float[2048];
        _tempwidth = new float[2048];
        _chars = new char[2048];
        _tempchars = new char[2048];
        FontStyle[] styles = new FontStyle[32];
        for (int i = styles.length - 1; i > -1; i--) {
            styles[i] = new FontStyle();
        }
        // Pool starts with 32 blank styles; createStyle takes from it and releaseStyle gives
        // styles back.
        _stylepool = new ArrayQueue<FontStyle>(styles, true);
    }

    private void startParse() {
        _styleCount = 0;
        _charCount = 0;
        _partsCount = 0;
    }

    private void addSpan(Span sp, Typeface paramTypeface, LocalLineWrap pcw) {
        int length = sp.length();
        if (length > 0) {
            int rlen = sp.read(_tempchars);
            spanBegin(sp, paramTypeface, pcw);
            addSpanChars(_tempchars, 0, rlen, pcw);
            spanEnd();
        }
    }

    private void endParse(LocalLineWrap cw, ParsedStyle ps) {
        // Trims each buffer to its used length; e.g. 3 styles and 40 chars give arrays of 3 and
        // 40.
        FontStyle[] parsedstyles = new FontStyle[_styleCount];
        System.arraycopy(_styles, 0, parsedstyles, 0, parsedstyles.length);

        char[] parsedChars = new char[_charCount];
        System.arraycopy(_chars, 0, parsedChars, 0, parsedChars.length);

        float[] parsedwidths = new float[_charCount];
        System.arraycopy(_charswidths, 0, parsedwidths, 0, parsedwidths.length);

        int[] parsedParts = new int[_partsCount];
        System.arraycopy(_textpieces, 0, parsedParts, 0, _partsCount);

        int[] linewarps = new int[cw._wrapcount];
        System.arraycopy(cw._commands, 0, linewarps, 0, linewarps.length);

        ps.init(parsedstyles, parsedChars, parsedwidths, _charCount, parsedParts, _partsCount, linewarps,
                cw._wrapcount);
    }

    public void parseSimple(FontStyle fs, Typeface paramTypeface, String txt, LocalLineWrap filter, ParsedStyle ps) {
        // Old styles go back to the pool before new ones are taken, though ps keeps referring to
        // them until init replaces its arrays.
        releaseStyle(ps._styles);
        filter.startParse();
        startParse();
        int len = txt.length();
        txt.getChars(0, len, _tempchars, 0);

        spanBegin(fs, paramTypeface, filter);
        addSpanChars(_tempchars, 0, len, filter);
        spanEnd();
        filter.endParse();
        endParse(filter, ps);
    }

    public void parseStyled(Spannable spans, TextPool textPool, LocalLineWrap linewrap, ParsedStyle ps) {
        releaseStyle(ps._styles);
        linewrap.startParse();
        startParse();
        ArrayList<Span> spanlist = spans._spans;
        int c = spanlist.size();
        for (int i = 0; i < c; i++) {
            Span sp = spanlist.get(i);
            addSpan(sp, textPool.findFont(sp._font), linewrap);
        }
        linewrap.endParse();
        endParse(linewrap, ps);
    }

    private void addSpanChars(char[] txt, int start, int len, LocalLineWrap filter) {
        int pstart = start;
        int end = start + len;
        // Each '\n' closes the current part and records a forced break, and the newline itself is
        // neither stored nor measured; e.g. "ab\ncd" gives parts "ab" and "cd" with one NEWLINE
        // entry between them.
        for (int i = start; i < len; i++) {
            char ch = txt[i];
            if (ch == '\n') {
                addSpanPart(txt, pstart, i - pstart, filter);
                filter.addNewLine();
                pstart = i + 1;
            }
        }
        addSpanPart(txt, pstart, end - pstart, filter);
    }

    private void spanBegin(FontStyle fontStyle, Typeface typeface, LocalLineWrap filter) {
        FontStyle rs = createStyle(fontStyle);
        rs.setTypeface(typeface);
        // Applying the style first makes both the metrics and the later getTextWidths calls use
        // this span's font and size.
        rs.apply(_parsePaint);
        Paint.FontMetrics fm = _parsePaint.getFontMetrics();
        rs.initTypeFace(fm.top, fm.ascent, fm.descent, fm.bottom);
        _styles[_styleCount] = rs;
        // Break entries recorded from here on carry this style's index, which spanEnd then moves
        // forward.
        filter.setStyle(_styleCount);
    }

    private void spanEnd() {
        _styleCount++;
    }

    private void addSpanPart(char[] txt, int pstart, int plen, LocalLineWrap linewrap) {
        if (plen > 0) {
            System.arraycopy(txt, pstart, _chars, _charCount, plen);
            linewrap.parse(txt, pstart, plen);
            _parsePaint.getTextWidths(txt, pstart, plen, _tempwidth);
            System.arraycopy(_tempwidth, 0, _charswidths, _charCount, plen);
            // Each part gets its own draw command, holding the current style index and the part's
            // offset in the combined char array.
            _partsCount = ParsedStyle.addTextPart(_textpieces, _partsCount, _styleCount, _charCount, plen);
            _charCount += plen;
        }
    }

    public void releaseStyle(FontStyle[] styles) {
        if (styles != null) {
            for (int i = styles.length - 1; i > -1; i--) {
                // Stops at the first put that returns false; the styles left after it are not
                // returned to the pool.
                if (!_stylepool.put(styles[i])) {
                    break;
                }
            }
        }
    }

    private FontStyle createStyle(FontStyle p) {
        FontStyle rs = _stylepool.get();
        // An empty pool falls back to a new instance.
        if (rs == null) {
            rs = new FontStyle();
        }
        rs.set(p);
        return rs;
    }
}
