/*
 * Text whose RepaintStyle can be changed in place through update and updateTail. Each change only
 * marks the object dirty. On the next load a cheaper pool rebind is used unless the pool itself
 * has flagged this text, in which case it is fully reloaded and realigned.
 */
package com.norsavio.game.font.frame;

import com.norsavio.game.font.DrawPrefference;
import com.norsavio.game.font.RepaintStyle;
import com.norsavio.game.font.TextPool;
import com.norsavio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class FixStyleText extends DrawableText< RepaintStyle>
{
    public FixStyleText(TextPool pool,Texture texture,RepaintStyle text,DrawPrefference drawPrep)
    {
        super( pool , texture , text , drawPrep );
        // Reset to zero instead of the pool's current stamp, so the first isExpired check reports
        // a change unless the pool's stamp is also zero.
        _poolts=0;
    }
    public FixStyleText(TextPool pool,Texture texture,RepaintStyle text)
    {
        super( pool , texture , text );
        _poolts=0;
    }
    public void update( String text )
    {
        _parsedstyle.update( text );
        _dirty=true;
    }
    public void updateTail( String text )
    {
        _parsedstyle.updateTail( text );
        _dirty=true;
    }
    @Override
    public void load( GL10 gl )
    {
        if ( _pool.isDirty( this ) )
        {
            _pool.load( this , _parsedstyle , gl );
            aline( _alinex , _aliney );
        }
        else
        if ( isDirty() )
        {
            // A rebind keeps the current alignment; only a full pool load calls aline again.
            _pool.rebind( this , _parsedstyle , gl );
        }
        // _dirty is cleared whichever branch ran, including when neither ran.
        _dirty=false;
    }
}
