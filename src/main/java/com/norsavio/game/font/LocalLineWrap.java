/*
 * Scans text for places where a line may break and stores them as four-int entries in _commands.
 * startParse resets, parse is fed each run of chars, addNewLine marks forced breaks, and endParse
 * closes any open entry and adds an end marker. An entry opens at a space or hyphen and closes at
 * the first char that ends the run, so a run of spaces becomes one entry.
 */
package com.norsavio.game.font;

public class LocalLineWrap {

    public int[] _commands;

    public int _wrapcount = 0;
    public int _charIndex;
    public int _splitType;
    public int _splitStart;
    public int _splitEnd;

    private int _style;

    public static final int WRAP_OFFSET = 4;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_NEWLINE = 1;
    public static final int TYPE_HYPHEN = 2;
    public static final int TYPE_SPACE = 3;
    public static final int TYPE_END = 4;

    /**
     * Each wrap entry in _commands holds type, start index, end index and style,
     * WRAP_OFFSET ints per entry.
     */
    public LocalLineWrap() {
        // Room for 512 entries of four ints.
        _commands = new int[2048];
    }

    public void startParse() {
        _wrapcount = 0;
        _charIndex = 0;
        _splitType = TYPE_NONE;
        _splitStart = _splitEnd = 0;
    }

    public void endParse() {
        wrapEnd();
        wrapBegin(TYPE_END);
        wrapEnd();
    }

    /**
     * Closes any open entry, then records a NEWLINE entry whose start and end are the same index;
     * ParsedStyleGen never passes the '\n' itself to parse, so the index does not advance for it.
     */
    public void addNewLine() {
        wrapEnd();
        wrapBegin(TYPE_NEWLINE);
        wrapEnd();
    }

    /**
     * parse the chars and find the special char to split into differ line
     */
    public void parse(char[] chars, int pstart, int total) {
        int end = pstart + total;
        for (int i = pstart; i < end; i++) {
            char onechar = chars[i];
            switch (_splitType) {
                case TYPE_NONE:
                    switch (onechar) {
                        case ' ':
                            wrapBegin(TYPE_SPACE);
                            break;
                        case '-':
                            wrapBegin(TYPE_HYPHEN);
                            break;
                    }
                    break;
                case TYPE_HYPHEN:
                    // A hyphen run also absorbs following spaces and hyphens; e.g. "a- b" gives
                    // one entry from 1 ('-') up to 3 ('b').
                    if (onechar != ' ' && onechar != '-') {
                        wrapEnd();
                    }
                    break;
                case TYPE_NEWLINE:
                    break;
                case TYPE_SPACE:
                    if (onechar != ' ') {
                        wrapEnd();
                    }
                    break;
            }
            // _charIndex keeps counting across parse calls, so indices run through the whole text,
            // not one run.
            _charIndex++;
        }
    }

    /**
     * char start
     */
    private void wrapBegin(int type) {
        // Guard keeps at most one entry open at a time.
        if (_splitType == TYPE_NONE) {
            _commands[_wrapcount] = _splitType = type;
            _commands[_wrapcount + 1] = _charIndex;
        }
    }

    /**
     * char end
     */
    private void wrapEnd() {
        if (_splitType != TYPE_NONE) {
            _commands[_wrapcount + 2] = _charIndex;
            _commands[_wrapcount + 3] = _style;
            _splitType = TYPE_NONE;
            _wrapcount += WRAP_OFFSET;
        }
    }

    public void setStyle(int pstyleid) {
        _style = pstyleid;
    }
}
