/*
 * Describes one text style (font name, size, colour, bold, italics, underline) plus the typeface
 * and font metrics worked out for it, and pushes these onto an android Paint. The fluent setters
 * return this so calls can chain. set copies only the style fields, not the typeface or metrics,
 * so after copying those must be filled in again by setTypeface and initTypeFace.
 */
package com.norsavio.game.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class FontStyle {
    public float _italics;
    public boolean _underline;
    public String _font;
    public int _size;
    public int _color;
    public boolean _bold;
    public float _top;
    public float _ascent;
    public float _descent;
    public float _bottom;

    /**
     * Integer ascent and height set by initTypeFace; ParsedStyle.drawChars uses _ascentI as the
     * baseline y.
     */
    public int _ascentI;
    public int _heightI;

    public Typeface _fonttype;

    public FontStyle() {

    }

    public FontStyle(String font, int size, boolean bold, float italics, boolean underline, int color) {
        _font = font;
        _size = size;
        _bold = bold;
        _italics = italics;
        _underline = underline;
        this._color = color;
    }

    public FontStyle(FontStyle p) {
        set(p);
    }

    public FontStyle(String font, int size, int color) {
        this(font, size, false, 0f, false, color);
    }

    public FontStyle(String font, int size, boolean bold, int color) {
        this(font, size, bold, 0, false, color);
    }

    public FontStyle(String font, int size) {
        // Default colour is opaque black in ARGB.
        this(font, size, false, 0, false, 0xff000000);
    }

    public void set(FontStyle rs) {
        _bold = rs._bold;
        _italics = rs._italics;
        _underline = rs._underline;
        _font = rs._font;
        _size = rs._size;
        _color = rs._color;
    }

    public FontStyle size(int v) {
        _size = v;
        return this;
    }

    public FontStyle italics(float v) {
        _italics = v;
        return this;
    }

    public FontStyle font(String v) {
        _font = v;
        return this;
    }

    public FontStyle underline(boolean v) {
        _underline = v;
        return this;
    }

    public FontStyle bold(boolean v) {
        _bold = v;
        return this;
    }

    public FontStyle color(int cl) {
        _color = cl;
        return this;
    }

    /**
     * Appends a readable form to bs; typeface and metrics are left out.
     */
    public void toString(StringBuffer bs) {
        bs.append('{');
        bs.append("font:" + _font);
        bs.append(", size:" + _size);
        bs.append(", color:" + Integer.toString(_color));
        bs.append(", italics:" + Float.toString(_italics));
        bs.append(", bold:" + _bold);
        bs.append(", underline:" + _underline);
        bs.append('}');
    }

    public void initTypeFace(float top, float ascent, float descent, float bottom) {
        this._top = top;
        this._ascent = ascent;
        this._descent = descent;
        this._bottom = bottom;
        // Paint reports ascent as negative, so negating its floor gives a positive pixel count;
        // e.g. ascent -11.2 and descent 3.1 give _ascentI 12 and _heightI 12 + 4 = 16.
        _ascentI = (int) -Math.floor(_ascent);
        _heightI = (int) (_ascentI + Math.ceil(_descent));
    }

    public void apply(Paint p) {
        p.setTypeface(_fonttype);
        p.setTextSize(_size);
        p.setFakeBoldText(_bold);
        p.setUnderlineText(_underline);
        p.setColor(_color);
    }

    /**
     * Same as apply but scales the text size by partoCount; e.g. size 12 with 3 gives 36.
     */
    public void apply100(Paint p, int partoCount) {
        p.setTypeface(_fonttype);
        p.setTextSize(_size * partoCount);
        p.setFakeBoldText(_bold);
        p.setUnderlineText(_underline);
        p.setColor(_color);
    }

    public void setTypeface(Typeface p) {
        _fonttype = p;
    }
}
