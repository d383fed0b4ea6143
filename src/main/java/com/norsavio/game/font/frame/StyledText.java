/*
 * Fixes DrawableText's style type to plain ParsedStyle and adds only forwarding constructors.
 * Loading, buffers and alignment all come from DrawableText.
 */
package com.norsavio.game.font.frame;

import com.norsavio.game.font.DrawPrefference;
import com.norsavio.game.font.ParsedStyle;
import com.norsavio.game.font.TextPool;
import com.norsavio.game.textures.Texture;

public class StyledText extends DrawableText< ParsedStyle>
{
    public StyledText(TextPool pool,Texture texture,ParsedStyle text,DrawPrefference drawPrep)
    {
        super( pool , texture , text , drawPrep );
    }
    public StyledText(TextPool pool,Texture texture,ParsedStyle text)
    {
        super( pool , texture , text );
    }
    /**
     * Goes through the parent constructor that also calls the pool's calcSize for the new
     * preference.
     */
    public StyledText(DrawableText< ParsedStyle> text,DrawPrefference drawPrep)
    {
        super( text , drawPrep );
    }
    public StyledText(DrawableText< ParsedStyle> text)
    {
        super( text );
    }
}
