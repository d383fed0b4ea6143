/*
 * Base class for a group of GL textures that are loaded and unloaded together. ComponentManager
 * sets its status (starting at unload) and calls the abstract load and unload hooks. Subclasses
 * use the shared helpers: binding goes through assureLoaded, which creates a texture name and
 * uploads the image on first use. loadTexture decodes the image's bitmap, applies its
 * TextureParameters and marks it loaded, and deleteTexture clears that flag so the next bind
 * uploads it again.
 */
package com.norsavio.game.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.util.Log;

import com.norsavio.game.textures.OpenGLImage;
import com.norsavio.game.textures.Texture;
import com.norsavio.game.textures.TextureParameters;

import java.io.IOException;
import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

public abstract class Component
{
    public static boolean debug=false;
    protected Context _resource;
    protected int _id;
    private int _status;
    protected boolean _dirty;
    public Component(Context resource,int id)
    {
        _resource=resource;
        _id=id;
        _status=ComponentManager.STATUS_UNLOAD;
        _dirty=true;
    }
    @Override
    public String toString()
    {
        return "component {"+_id+"}";
    }
    public int getId()
    {
        return _id;
    }
    public boolean isLoad()
    {
        return _status==ComponentManager.STATUS_LOAD;
    }
    public boolean isUnLoad()
    {
        return _status==ComponentManager.STATUS_UNLOAD;
    }
    public boolean isNot(int s)
    {
        return _status!=s;
    }
    public void setStatus(int s)
    {
        _status=s;
    }
    public abstract void unload( GL10 gl );
    public abstract void load( GL10 gl );
    public abstract Texture getGLTexture( int tid );
    public abstract Texture[] getGLTexture( int tid,int len );
    public abstract void disableTextureAll();
    public abstract void unAvaiable();
    public void bindTexture( Texture t,GL10 gl )
    {
        // The texture is backed by its _nativeRef image, which is created and uploaded on first
        // bind.
        assureLoaded( gl , t._nativeRef );
        gl.glBindTexture( GL10.GL_TEXTURE_2D , t._nativeRef._textureid[0] );
    }
    public void bindTexture( OpenGLImage img,GL10 gl )
    {
        assureLoaded( gl , img );
        gl.glBindTexture( GL10.GL_TEXTURE_2D , img._textureid[0] );
    }
    protected void assureLoaded( GL10 gl,OpenGLImage img )
    {
        if ( !img._loaded )
        {
            // The new name goes into _textureid[0], which loadTexture binds before setting
            // parameters.
            gl.glGenTextures( 1 , img._textureid , 0 );
            loadTexture( gl , img );
        }
    }
    protected void assureDelete( GL10 gl,OpenGLImage img )
    {
        if ( img._loaded )
        {
            deleteTexture( gl , img );
        }
    }
    protected void loadTexture( GL10 gl,OpenGLImage glimg )
    {
        try
        {
            // If decoding throws IOException, the catch only prints the trace and _loaded stays
            // false, so a later assureLoaded generates a new name and tries again.
            Bitmap bitmap=glimg.perseBitmap( _resource );
            if ( debug )
            {
                System.err.println( "GLTextures.loadTexture()-->"+glimg._path );
            }
            TextureParameters param=glimg._param;
            gl.glBindTexture( GL10.GL_TEXTURE_2D , glimg._textureid[0] );
            gl.glTexParameterx( GL10.GL_TEXTURE_2D , GL10.GL_TEXTURE_MIN_FILTER , param.textureMinFilter );
            gl.glTexParameterx( GL10.GL_TEXTURE_2D , GL10.GL_TEXTURE_MAG_FILTER , param.textureMagFilter );
            gl.glTexParameterx( GL10.GL_TEXTURE_2D , GL10.GL_TEXTURE_WRAP_S , param.textureWrapS );
            gl.glTexParameterx( GL10.GL_TEXTURE_2D , GL10.GL_TEXTURE_WRAP_T , param.textureWrapT );
            // With a null bitmap the parameters are still set and the image is still marked
            // loaded, but no pixels are uploaded.
            if ( bitmap!=null )
            {
                GLUtils.texImage2D( GL10.GL_TEXTURE_2D , 0 /*level*/ , bitmap , 0 /*border*/ );
                // Recycled right after upload, since texImage2D has copied the pixels into GL.
                bitmap.recycle();
            }
            // GL errors are only logged; the image is marked loaded anyway.
            int err=gl.glGetError();
            if ( err!=0 )
            {
                Log.e( "assureLoaded.error" , Integer.toString( err ) );
            }
            glimg._loaded=true;
        }
        catch ( IOException e )
        {
            e.printStackTrace();
        }
    }
    /**
     * Clearing _loaded makes the next bindTexture or loadSubtexture create and upload the texture
     * again.
     */
    public void deleteTexture( GL10 gl,OpenGLImage pic )
    {
        gl.glDeleteTextures( 1 , pic._textureid , 0 );
        pic._loaded=false;
        if ( debug )
        {
            System.err.println( "<--GLTextures.unloadTexture()"+pic._path );
        }
    }
    /**
     * Makes sure the full texture exists, then overwrites the region starting at the given offset.
     * The bitmap is recycled here, so the caller must not use it afterwards.
     */
    public void loadSubtexture( GL10 gl,OpenGLImage pic,Bitmap bitmap,int offsetx,int offsety )
    {
        assureLoaded( gl , pic );
        gl.glBindTexture( GL10.GL_TEXTURE_2D , pic._textureid[0] );
        GLUtils.texSubImage2D( GL10.GL_TEXTURE_2D , 0 , offsetx , offsety , bitmap );
        int err=gl.glGetError();
        if ( err!=0 )
        {
            Log.e( "loadSubtexture.error" , Integer.toString( err ) );
        }
        bitmap.recycle();
    }
    /**
     * With GL_RGBA and GL_UNSIGNED_BYTE the buffer needs width*height*4 bytes, for example 1024
     * for a 16x16 region. Unlike the bitmap overload, it leaves the buffer to the caller.
     */
    public void loadSubtexture( GL10 gl,OpenGLImage pic,Buffer bitmapBuffer,int offsetx,int offsety,int width,int height )
    {
        assureLoaded( gl , pic );
        gl.glBindTexture( GL10.GL_TEXTURE_2D , pic._textureid[0] );
        gl.glTexSubImage2D( GL10.GL_TEXTURE_2D , 0 , offsetx , offsety , width , height ,
                GL10.GL_RGBA , GL10.GL_UNSIGNED_BYTE , bitmapBuffer );
        int err=gl.glGetError();
        if ( err!=0 )
        {
            Log.e( "loadSubtexture.error" , Integer.toString( err ) );
        }
    }
}
