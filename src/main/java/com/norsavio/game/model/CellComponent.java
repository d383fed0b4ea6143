/*
 * Component whose load, unload, texture-disable and unAvaiable hooks do nothing, and whose
 * getGLTexture overloads both return null. ComponentManager can queue and track it like any other
 * component, but no GL texture work happens for it.
 */
package com.norsavio.game.model;

import android.content.Context;

import com.norsavio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class CellComponent extends Component
{
    public CellComponent(Context resource,int id)
    {
        super( resource , id );
    }
    @Override
    public void load( GL10 gl )
    {
    }
    @Override
    public void unload( GL10 gl )
    {
    }
    @Override
    public void disableTextureAll()
    {
    }
    @Override
    public void unAvaiable()
    {
    }
    @Override
    public Texture getGLTexture( int tid )
    {
        return null;
    }
    @Override
    public Texture[] getGLTexture( int tid,int len )
    {
        return null;
    }
}
