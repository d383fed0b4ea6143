/*
 * Draws a piece of parsed, styled text whose vertex and texture-coordinate buffers are built by a
 * shared TextPool. Each draw call runs load first, which asks the pool to rebuild the buffers when
 * this object or the pool marks it dirty, then reapplies alignment before the parent class draws.
 * The pool reports back through rebind (buffers and point count) and setSize (dimensions). _poolts
 * holds the pool's last seen timestamp, and isExpired updates it, so each pool change is reported
 * to this object only once.
 */
package com.norsavio.game.font.frame;

import com.norsavio.game.drawable.CommonDrawable;
import com.norsavio.game.font.DrawPrefference;
import com.norsavio.game.font.ParsedStyle;
import com.norsavio.game.font.TextPool;
import com.norsavio.game.listeners.IDataReceiver;
import com.norsavio.game.listeners.IDataSource;
import com.norsavio.game.textures.Texture;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawableText<E extends ParsedStyle> extends CommonDrawable implements IDataReceiver
{
    /**
     * Shared by every instance built without an explicit preference (no line wrap, alignment 0),
     * so changing the object returned by getDrawPreffer on one such text changes it for all of
     * them.
     */
    private static final DrawPrefference DEFAULT_PREFFER=getDefault();
    protected boolean _dirty=true;
    protected DrawPrefference _drawPrep=DEFAULT_PREFFER;
    protected TextPool _pool;
    protected E _parsedstyle;
    protected long _poolts;
    public DrawableText(TextPool pool,Texture texture,E text)
    {
        _drawtype=GL10.GL_TRIANGLES;
        _pool=pool;
        _poolts=pool.getTimeStamp();
        _parsedstyle=text;
        _texture=texture;
    }
    public DrawableText(TextPool pool,Texture texture,E text,DrawPrefference drawPrep)
    {
        _drawtype=GL10.GL_TRIANGLES;
        _pool=pool;
        _poolts=pool.getTimeStamp();
        _parsedstyle=text;
        _texture=texture;
        _drawPrep=drawPrep;
    }
    /**
     * Pool, parsed style and texture are shared with the source object, not copied; _dirty starts
     * true so the first load builds buffers for this instance.
     */
    public DrawableText(DrawableText< E> text)
    {
        _drawtype=GL10.GL_TRIANGLES;
        _pool=text._pool;
        _poolts=text._poolts;
        _parsedstyle=text._parsedstyle;
        _texture=text._texture;
        _drawPrep=text._drawPrep;
        _dirty=true;
    }
    public DrawableText(DrawableText< E> text,DrawPrefference drawPrep)
    {
        _drawtype=GL10.GL_TRIANGLES;
        _pool=text._pool;
        _poolts=text._poolts;
        _parsedstyle=text._parsedstyle;
        _texture=text._texture;
        _drawPrep=drawPrep;
        _dirty=true;
        // Unlike the one-argument copy constructor, this one calls the pool's calcSize as soon as
        // the new preference is set.
        _pool.calcSize( this , _parsedstyle );
    }
    private static DrawPrefference getDefault()
    {
        DrawPrefference pref=new DrawPrefference();
        pref.setLineWrap( false );
        pref.setAline( 0.0F );
        return pref;
    }
    @Override
    public void refresh()
    {
        aline( _alinex , _aliney );
    }
    @Override
    public void drawing( GL10 gl )
    {
        load( gl );
        super.drawing( gl );
    }
    /**
     * The buffers are rebuilt when either this object or the pool flags it. Alignment is reapplied
     * afterwards because it depends on the width and height the pool reports during load.
     */
    public void load( GL10 gl )
    {
        if ( this.isDirty() || _pool.isDirty( this ) )
        {
            _pool.load( this , _parsedstyle , gl );
            aline( _alinex , _aliney );
            _dirty=false;
        }
    }
    /**
     * isDirty is checked first, so when it is true isExpired is never called and the pool change
     * is not consumed. When it is false, isExpired stores the new stamp, and a second call returns
     * false.
     */
    public boolean needReload()
    {
        return isDirty() || this.isExpired( _pool );
    }
    public boolean isDirty()
    {
        return _dirty;
    }
    public void setDirty( boolean dirty )
    {
        _dirty=dirty;
    }
    /**
     * Only swaps the buffers and point count; it neither clears _dirty nor realigns.
     */
    public void rebind( ByteBuffer bf , ByteBuffer vf , int count )
    {
        _textureBytes=bf;
        _verticesBytes=vf;
        _pointcount=count;
    }
    /**
     * Reapplying the stored alignment factors keeps the text positioned correctly when its size
     * changes.
     */
    public void setSize( float width , float height , float centerx , float centery )
    {
        _width=width;
        _height=height;
        _centerx=centerx;
        _centery=centery;
        aline( _alinex , _aliney );
    }
    public DrawPrefference getDrawPreffer()
    {
        return _drawPrep;
    }
    public void setDrawPreffer( DrawPrefference _drawPrep )
    {
        this._drawPrep=_drawPrep;
    }
    public E getParsedStyle()
    {
        return _parsedstyle;
    }
    public long getPoolts()
    {
        return _poolts;
    }
    public void setPoolts( long _poolts )
    {
        this._poolts=_poolts;
    }
    /**
     * With _poolts 5 and a source stamp of 7 this returns true and stores 7; the next call with
     * stamp 7 returns false.
     */
    @Override
    public boolean isExpired( IDataSource source )
    {
        long stamp=source.getTimeStamp();
        if ( stamp!=_poolts )
        {
            _poolts=stamp;
            return true;
        }
        return false;
    }
}
