/*
 * An ordered list of styled spans, which ParsedStyleGen.parseStyled walks in order; the string and
 * char appends style new spans from the default style given at construction.
 */
package com.norsavio.game.font;

import java.util.ArrayList;

public class Spannable {
    public int _local;
    /**
     * Set only by the FontStyle constructor.
     */
    private FontStyle _defStyle;
    public ArrayList<Span> _spans;

    public Spannable(FontStyle fontStyle) {
        _defStyle = fontStyle;
        _spans = new ArrayList<Span>();
    }

    public Spannable(Span fontSpan) {
        _spans = new ArrayList<Span>();
        _spans.add(fontSpan);
    }

    public Spannable(String pchar, String font, int size) {
        _spans = new ArrayList<Span>();
        _spans.add(new Span(pchar, font, size));
    }

    public Spannable(String pchar, String font, int size, boolean bold, float italics, boolean underline, int color) {
        _spans = new ArrayList<Span>();
        _spans.add(new Span(pchar, font, size, bold, italics, underline, color));
    }

    public Span append(String p) {
        Span rs = new Span(p, _defStyle);
        _spans.add(rs);
        return rs;
    }

    public Span append(char[] p, int start, int len) {
        Span rs = new Span(p, start, len, _defStyle);
        _spans.add(rs);
        return rs;
    }

    /**
     * Adds the span itself, so it keeps its own style and not the default.
     */
    public Span append(Span p) {
        _spans.add(p);
        return p;
    }
}
