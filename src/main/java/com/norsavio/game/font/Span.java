/*
 * A run of chars with its own style. It either holds its own copy of a string or a window into a
 * shared char array, and read copies that window out for parsing.
 */
package com.norsavio.game.font;

public class Span extends FontStyle {
    private char[] _chars;
    public int _start;
    public boolean _parsed;
    public int _length;

    public Span(int pstart, int plength) {
        _start = pstart;
        _length = plength;
    }

    public Span(String paramString, String font, int size, boolean bold, float italics, boolean underline, int color) {
        super(font, size, bold, italics, underline, color);
        setValue(paramString);
    }

    public Span(String paramString, String font, int size, int color) {
        super(font, size, false, 0, false, color);
        setValue(paramString);
    }

    public Span(String paramString, String font, int size) {
        super(font, size, false, 0, false, 0xff000000);
        setValue(paramString);
    }

    /**
     * Copies only the style fields from p; the typeface and metrics stay unset.
     */
    public Span(String paramString, FontStyle p) {
        set(p);
        setValue(paramString);
    }

    public Span(char[] paramString, int pstart, int plen, FontStyle p) {
        set(p);
        setValue(paramString, pstart, plen);
    }

    public Span(FontStyle p) {
        set(p);
    }

    public void setValue(String paramString) {
        _chars = paramString.toCharArray();
        _start = 0;
        _length = _chars.length;
    }

    /**
     * Keeps the array itself, so later changes to paramCS show through; s and l bound the window
     * that read copies.
     */
    public void setValue(char[] paramCS, int s, int l) {
        _chars = paramCS;
        _start = s;
        _length = l;
    }

    /**
     * The copy has the same style values but no chars: _chars is null and the length is 0.
     */
    public Span copy() {
        return new Span(this);
    }

    public int read(StringBuffer buffer) {
        buffer.append(_chars, _start, _length);
        return _length;
    }

    public int read(char[] arr) {
        System.arraycopy(_chars, _start, arr, 0, _length);
        return _length;
    }

    public int length() {
        return _length;
    }
}
