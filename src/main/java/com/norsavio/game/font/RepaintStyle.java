/*
 * Keeps its own copy of the loader's command cache, taken at binding, and lets the text be
 * overwritten in place, either from the start or lined up with the end, without parsing again.
 */
package com.norsavio.game.font;

public class RepaintStyle extends ParsedStyle {
    public int[] _commands;
    public int _cmdcount;

    public void update(String pcontent) {
        char[] c = pcontent.toCharArray();
        System.arraycopy(c, 0, _chars, 0, c.length);
    }

    public void updateTail(String pcontent) {
        char[] c = pcontent.toCharArray();
        System.arraycopy(c, 0, _chars, _charsCount - c.length, c.length);
    }

    @Override
    public void onBinding(TextLoader pfrontLoader) {
        _cmdcount = pfrontLoader._cachCount;
        _commands = new int[_cmdcount];
        System.arraycopy(pfrontLoader._commandCach, 0, _commands, 0, _cmdcount);
    }
}
