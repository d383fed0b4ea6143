/*
 * Single-style text that keeps its own FontStyle. Text, color and size changes are applied both to
 * that style and to the current parsed result, so later reparses keep them, and each change marks
 * the text dirty for the next load.
 */
package com.norsavio.game.font.frame;

import com.norsavio.game.font.DrawPrefference;
import com.norsavio.game.font.FontStyle;
import com.norsavio.game.font.ParsedStyle;
import com.norsavio.game.font.TextPool;
import com.norsavio.game.textures.Texture;

public class PlainText extends StyledText
{
    private FontStyle _style;
    public PlainText(TextPool pool,Texture texture,FontStyle style,ParsedStyle text)
    {
        super( pool , texture , text );
        _style=style;
    }
    public PlainText(TextPool pool,Texture texture,FontStyle style,ParsedStyle text,DrawPrefference drawPref)
    {
        super( pool , texture , text , drawPref );
        _style=style;
    }
    public void setText( String text )
    {
        // The new string is parsed into the existing parsed-style object and then re-measured, so
        // the size is updated before the next draw reloads the buffers.
        _pool.parseSimple( _style , text , _parsedstyle );
        _pool.calcSize( this , _parsedstyle );
        _dirty=true;
    }
    public void setColor( int color )
    {
        _style.color( color );
        // Changing the first parsed style updates the current text without reparsing. This
        // requires _styles to hold at least one entry.
        _parsedstyle._styles[0].color( color );
        _dirty=true;
    }
    public void setFontSize( int size )
    {
        _style.size( size );
        _parsedstyle._styles[0].size( size );
        _dirty=true;
    }
}
