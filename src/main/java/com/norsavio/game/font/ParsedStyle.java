/*
 * Holds the result of styling one text: its chars, per-char widths, the styles used, draw commands
 * grouping chars into runs by style, and the break entries from LocalLineWrap. init takes these
 * arrays as built by ParsedStyleGen. The helpers sum widths, pick a split point in Chinese text,
 * draw a run with its style, and test whether two texts overlap using the start, end and rect
 * fields.
 */
package com.norsavio.game.font;

import android.graphics.Canvas;
import android.graphics.Paint;

// format:
// CMD_DRAW style start count
public class ParsedStyle {
    public static final int CMD_DRAW = 0x10;
    public static final int CMD_POSITION = 0x12;

    private static final int DRAW_OFFSET = 4;
    public static final int LOCALE_US = 0x00;
    public static final int LOCALE_CN = 0x01;

    // static switch
    public static int DEF_LOCALE = LOCALE_US;

    /**
     * Each instance takes the static default current when it is built; changing DEF_LOCALE later
     * leaves existing instances as they are.
     */
    public int _locale = DEF_LOCALE;

    public char[] _chars;
    public int _charsCount;
    public int[] _commands;
    public int _parts;
    public float[] _widths;
    public FontStyle[] _styles;
    public int[] _lineWraps;
    public int _wrapcount;
    public boolean _dirty;
    public int _starty;
    public int _starty2;
    public int _endy;
    public int _endy2;
    public int _startx;
    public int _endx;
    public int _rectCount;

    public ParsedStyle() {
    }

    /**
     * Stores the arrays given, without copying; psize is the count of chars.
     */
    public void init(FontStyle[] pstyles, char[] pchars, float[] pwidths, int psize, int[] pcmds, int pcount, int[] plinewraps, int pwrapCount) {
        _chars = pchars;
        _charsCount = psize;
        _commands = pcmds;
        _parts = pcount;
        _widths = pwidths;
        _styles = pstyles;
        _lineWraps = plinewraps;
        _wrapcount = pwrapCount;
    }

    /**
     * CMD_DRAW|style|start|count
     */
    public static int addTextPart(int[] cmds, int partCount, int ptextstyle, int pstart, int plen) {
        cmds[partCount] = CMD_DRAW;
        cmds[partCount + 1] = ptextstyle;
        cmds[partCount + 2] = pstart;
        cmds[partCount + 3] = plen;
        // Returns the next free index so callers can chain; e.g. starting at 0 the first part
        // fills slots 0 to 3 and returns 4.
        return partCount + DRAW_OFFSET;
    }

    /**
     * The test is run both ways, since ifEndStarOverlap only asks whether t1's end reaches t2's
     * start.
     */
    public boolean isOverride(ParsedStyle ptext) {
        if (ifEndStarOverlap(ptext, this) || ifEndStarOverlap(this, ptext)) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean ifEndStarOverlap(ParsedStyle t1, ParsedStyle t2) {
        final boolean result;
        // Once t1._endy2 reaches t2._starty they count as overlapping, unless t1._endy2 is below
        // t2._starty2 and t1._endy is below t2._starty, when the x values decide; e.g. endy 5,
        // endy2 10 against starty 8, starty2 20 leaves it to _endx >= _startx.
        if (t1._endy2 >= t2._starty) {
            if (t1._endy2 < t2._starty2 && t1._endy < t2._starty) {
                result = t1._endx >= t2._startx;
            } else {
                result = true;
            }
        } else {
            result = false;
        }
        return result;
    }

    public void onBinding(TextLoader pfrontLoader) {

    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        int length = _commands.length;
        for (int i = 0; i < length;) {
            switch (_commands[i]) {
                case CMD_DRAW:
                    drawCmdToString(i, sb);
                    i += DRAW_OFFSET;
                    break;
            }
        }
        return sb.toString();
    }

    private void drawCmdToString(int i, StringBuffer sb) {
        sb.append("CMD_DRAW:{\n");
        sb.append("    ");
        int cstart = _commands[i + 2];
        int clen = _commands[i + 3];
        sb.append("chars[" + cstart + "," + (cstart + clen) + "]:{");
        for (int c = 0; c < clen; c++)
            sb.append(_chars[cstart + c]);
        sb.append("}\n");
        sb.append("    ");
        sb.append("style:");
        _styles[_commands[i + 1]].toString(sb);
        sb.append('\n');
        sb.append("    ");
        sb.append("style:");
        _styles[_commands[i + 1]].toString(sb);
        sb.append('\n');
        sb.append("}\n");
    }

    /**
     * Sums per-char widths over [pstart, end); e.g. widths 5, 6, 7 from 0 to 2 give 11.
     */
    public float measureTextWidth(int pstart, int end) {
        float w = 0;
        for (int i = pstart; i < end; i++) {
            w += _widths[i];
        }
        return w;
    }

    public void printwidths() {
        System.out.println("ParsedStyle.printwidths():" + _charsCount);
        for (int i = 0; i < _charsCount; i++) {
            System.out.print('[');
            System.out.print(_widths[i]);
            System.out.print(']');
        }
        System.out.println();
    }

    /**
     * Adds widths along the run while remembering the last char checkChar accepts; once the width
     * passes pwrapped and such a char has been seen it stops and returns that index, otherwise it
     * returns the last accepted index, or 0 if none.
     */
    public int findChineseSplit(int pstart, int pend, float pwrapped) {
        float w = 0;
        int cindex = 0;
        for (int i = pstart; i < pend; i++) {
            if (checkChar(_chars[i])) {
                cindex = i;
            }
            w += _widths[i];
            if (w > pwrapped) {
                if (cindex != 0) {
                    // split cn,en
                    break;
                }
            }
        }
        return cindex;
    }

    /**
     * Accepts U+F900 to U+FA2D and U+4E00 to U+9FA5, ranges inside the CJK ideograph blocks.
     */
    public static boolean checkChar(char c) {
        if (c >= '\uf900' && c <= '\ufa2d') {
            return true;
        } else {
            if (c >= '\u4e00' && c <= '\u9fa5') {
                return true;
            } else {
                return false;
            }
        }
    }

    public void drawChars(Canvas pcanvas, Paint pp, int pstyle, int pstart, int pend) {
        _styles[pstyle].apply(pp);
        // Draws at x 0 with the baseline at the style's integer ascent, so glyph tops land near y
        // 0.
        pcanvas.drawText(_chars, pstart, pend - pstart, 0, _styles[pstyle]._ascentI, pp);
    }

    public FontStyle getFontStyle(int i) {
        return _styles[i];
    }

    public String print(int pstart, int pend) {
        return new String(_chars, pstart, pend - pstart);
    }

    public char[] getChars() {
        return _chars;
    }

    public void applyPaint(Paint pp, int pstyle) {
        _styles[pstyle].apply(pp);
    }
}
