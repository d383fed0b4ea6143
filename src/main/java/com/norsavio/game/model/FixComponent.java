/*
 * Manages a fixed set of textures that share a fixed set of native GL images, with each texture
 * pointing to one image through _nativeRef. Per-texture flags record which textures are enabled.
 * load(gl) counts enabled textures per image, loads each image that has at least one of them and
 * deletes the rest. Enable, disable and the id-based getters use only the low 16 bits of an id as
 * the index.
 */
package com.norsavio.game.model;

import android.content.Context;
import android.content.res.Resources;

import com.norsavio.game.textures.OpenGLImage;
import com.norsavio.game.textures.Texture;
import com.norsavio.game.textures.TextureParameters;

import java.io.IOException;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class FixComponent extends Component {
    protected OpenGLImage[] _nativeImgs;
    protected Texture[] _textures;
    protected int _texturecount;
    protected int _imgcount;

    private int _refcount[];
    private int _textureflag[];

    public FixComponent(Context resource, int id, OpenGLImage[] imgs, Texture textures[]) {
        super(resource, id);
        init(imgs, textures);
        initLoadingParameter(imgs);
    }

    /**
     * Each image's _index is set to its position so that load() can map a texture's _nativeRef
     * into _refcount, so every texture's _nativeRef must be one of imgs. All textures start
     * enabled (flag 1).
     */
    public void init(OpenGLImage[] imgs, Texture textures[]) {
        _nativeImgs = imgs;
        _textures = textures;
        _texturecount = textures.length;
        _imgcount = imgs.length;

        int i;
        for (i = 0; i < _texturecount; i++) {
            textures[i].setComponent(this);
        }

        for (i = 0; i < _imgcount; i++) {
            imgs[i]._index = i;
        }

        _textureflag = new int[_texturecount];
        Arrays.fill(_textureflag, 1);

        _refcount = new int[_imgcount];
    }

    protected void initLoadingParameter(OpenGLImage[] imgs) {
        for (int i = 0; i < _imgcount; i++) {
            imgs[i]._param = TextureParameters.linerRepeat;
        }
    }

    public void enableTexture(int index) {
        // Only the low 16 bits select the texture; for example, 0x30005 becomes 5.
        _textureflag[0xffff & index] = 1;
        _dirty = true;
    }

    public void disableTexture(int index) {
        _textureflag[0xffff & index] = 0;
        _dirty = true;
    }

    @Override
    public void disableTextureAll() {
        Arrays.fill(_textureflag, 0);
        _dirty = true;
    }

    public void load(GL10 gl) {
        if (_dirty) {
            Arrays.fill(_refcount, 0);
            int i;
            int size = 0;
            for (i = 0; i < _texturecount; i++) {
                if (_textureflag[i] == 1) {
                    _refcount[_textures[i]._nativeRef._index]++;
                    size++;
                }
            }

            // With no texture enabled, the image pass is skipped entirely, so nothing is loaded or
            // deleted, yet _dirty is still cleared.
            if (size > 0) {
                boolean load;
                for (i = 0; i < _imgcount; i++) {
                    load = _refcount[i] != 0;

                    if (load) {
                        assureLoaded(gl, _nativeImgs[i]);
                    } else {
                        assureDelete(gl, _nativeImgs[i]);
                    }
                }
            }

            _dirty = false;
        }
    }

    /**
     * Deletes every image and sets _dirty so that a later load() restores the images that are
     * still referenced.
     */
    public void unload(GL10 gl) {
        for (int i = 0; i < _imgcount; i++) {
            assureDelete(gl, _nativeImgs[i]);
        }

        _dirty = true;
    }

    /**
     * Marks images as unloaded without GL calls; the next load() passes the referenced ones to
     * assureLoaded again.
     */
    public void unAvaiable() {
        for (int i = 0; i < _imgcount; i++) {
            _nativeImgs[i]._loaded = false;
        }

        _dirty = true;
    }

    public String toString() {
        return "component {" + _id + "}";
    }

    public Texture getGLTexture(int tid) {
        return _textures[0xffff & tid];
    }

    /**
     * The range is clipped to the texture count: with 10 textures, tid 8 and len 5 give end 10, so
     * two textures are returned. Returns null when tid is past the end.
     */
    public Texture[] getGLTexture(int tid, int len) {
        tid = tid & 0xffff;
        Texture[] ts = null;
        if (tid < _texturecount) {
            int end = Math.min(_texturecount, tid + len);
            int l = end - tid;
            ts = new Texture[l];
            System.arraycopy(_textures,tid,ts,0,l);
        }

        return ts;
    }

    /**
     * Uses the same clipping as above, but copies into tarr at start and returns how many were
     * copied, or 0 when tid is out of range.
     */
    public int getGLTexture(int tid, int len, Texture[] tarr, int start) {
        tid = tid & 0xffff;
        int l = 0;
        if (tid < _texturecount) {
            int end = Math.min(_texturecount, tid + len);
            l = end - tid;
            System.arraycopy(_textures,tid,tarr,start,l);
        }

        return l;
    }

    /**
     * Unlike the id getters, index is not masked, and any value past the end yields null.
     */
    public Texture getGLTextureByIndex(int index) {
        return index < _texturecount ? _textures[index] : null;
    }

    /**
     * Loads every image, whatever the enable flags say.
     */
    public void loadTexturesAll(Resources resource, GL10 gl) throws IOException {
        for (int i = 0; i < _imgcount; i++) {
            assureLoaded(gl, _nativeImgs[i]);
        }
    }

    public Texture[] getTexturesAll() {
        Texture[] ts = new Texture[_texturecount];
        System.arraycopy(_textures,0,ts,0,_texturecount);

        return ts;
    }

    protected void assureLoaded(GL10 gl, int imgsId) {
        assureLoaded(gl, _nativeImgs[imgsId]);
    }
}
