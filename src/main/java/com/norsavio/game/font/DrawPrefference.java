/*
 * Holds alignment and wrap settings; aline rewrites each 5-float line record, setting slot 0 to
 * minus _paramx times slot 3 and, with a positive margin, placing each line's slot 1 a fixed
 * margin below the previous one.
 */
package com.norsavio.game.font;

import com.norsavio.game.font.frame.DrawableText;

public class DrawPrefference {
    private float _paramx;
    private float _wrappedWidth;
    private float _lineMargin = -1;
    private boolean _linewrap;

    public float getWrapperedWidth() {
        // With wrapping off, 2048 acts as the width limit.
        return _linewrap ? _wrappedWidth : 2048.0F;
    }

    public void setAline(float px) {
        _paramx = px;
    }

    public void setLineWrap(boolean paramlw) {
        _linewrap = paramlw;
    }

    public void setWrapedWidth(float wapw) {
        _wrappedWidth = wapw;
    }

    public void setLineMargin(float f) {
        _lineMargin = f;
    }

    public <E extends ParsedStyle> void aline(float totalWidth, float height, float[] lines, int size, DrawableText<E> text) {
        // each line takes 5 floats
        for (int i = 0; i < size; i += 5) {
            // E.g. _paramx 0.5 and slot 3 of 100 give an x of -50.
            lines[i] = -_paramx * lines[i + 3];
            if (_lineMargin > 0 && i > 0) {
                lines[i + 1] = lines[i + 1 - 5] - _lineMargin;
            }
        }
        text.setSize(totalWidth, height, _paramx * totalWidth, height);
    }
}
