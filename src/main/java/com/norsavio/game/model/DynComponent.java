/*
 * Keeps a name-sorted list of textures whose GL images are built from resource paths and are
 * loaded or deleted only inside load(gl). addTexture and replaceTexture look the key up with the
 * shared ENTRY probe, then insert a new entry beside the nearest match so that the name order
 * holds. Removals move entries into _rmtextures. Additions and removals set _dirty, and the next
 * load(gl) loads enabled images, deletes disabled and removed ones, and empties the removal queue.
 */
package com.norsavio.game.model;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.norsavio.game.cache.FixArray;
import com.norsavio.game.textures.ResPath;
import com.norsavio.game.textures.Texture;
import com.norsavio.game.textures.TextureParameters;
import com.norsavio.game.textures.WrapGLImage;
import com.norsavio.game.utils.FashMath;

import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

public class DynComponent extends Component implements Comparator<DynComponent.TextureEntry> {
    /**
     * One named texture: _texture is what callers receive, _pic is the GL image that load()
     * creates or deletes, and _disable makes load() delete that image instead of loading it.
     */
    public static class TextureEntry {
        private String _name;
        private Texture _texture;
        private WrapGLImage _pic;
        private boolean _disable;

        public void init(WrapGLImage pic, Texture t) {
            _pic = pic;
            _texture = t;
        }
    }

    /**
     * Capacity of both backing arrays; removeTexturesAll also uses it to limit how many entries
     * fit in the removal queue.
     */
    private static final int ARRAY_SIZE = 512;
    /**
     * One probe shared by every instance, with only its name set before a lookup; each use sets
     * the name and searches under synchronized(ENTRY), so concurrent lookups cannot overwrite each
     * other's key.
     */
    private static TextureEntry ENTRY = new TextureEntry();
    private FixArray<TextureEntry> _textures = new FixArray<TextureEntry>(new TextureEntry[ARRAY_SIZE]);
    /**
     * Entries taken out of _textures whose GL images still exist; load() deletes them and then
     * empties this queue.
     */
    private FixArray<TextureEntry> _rmtextures = new FixArray<TextureEntry>(new TextureEntry[ARRAY_SIZE]);

    public DynComponent(Context resource, int id) {
        super(resource, id);
    }

    /**
     * Returns the existing texture for key, or creates one and inserts it in name order; a null
     * key returns null and loads nothing.
     */
    public Texture addTexture(String key, ResPath path) throws IOException {
        Texture texture = null;

        if (key != null) {
            int index = -1;
            synchronized (ENTRY) {
                ENTRY._name = key;
                // This is a nearest-match index, not an exact one, so the compare below decides
                // whether it is the same key or where the new entry goes.
                index = _textures.searchNearest(ENTRY, this);
            }

            if (index != -1) {
                TextureEntry entry = _textures.get(index);
                int flag = key.compareTo(entry._name);
                if (flag == 0) {
                    texture = entry._texture;
                } else {
                    TextureEntry t = createEntry(key, path);

                    // A key that sorts before the neighbour takes the neighbour's slot; otherwise
                    // it goes after it. With a neighbour named "b", key "a" is added at index and
                    // key "c" at index + 1.
                    if (flag < 0) {
                        _textures.add(index, t);
                    } else {
                        _textures.add(index + 1, t);
                    }

                    _dirty = true;
                    texture = t._texture;
                }
            } else {
                TextureEntry t = createEntry(key, path);
                _textures.add(0, t);
                _dirty = true;
                texture = t._texture;
            }

        }

        return texture;
    }

    /**
     * Like addTexture, but an existing key gets a new GL image and Texture in the same slot, and
     * the old pair is queued for deletion.
     */
    public Texture replaceTexture(String key, ResPath path) throws IOException {
        Texture texture = null;

        if (key != null) {
            int index = -1;
            synchronized (ENTRY) {
                ENTRY._name = key;
                index = _textures.searchNearest(ENTRY, this);
            }

            if (index != -1) {
                // Set before the branch, so it covers both the replace path and the insert path.
                _dirty = true;
                TextureEntry entry = _textures.get(index);
                int flag = key.compareTo(entry._name);
                if (flag == 0) {
                    // The old GL image waits for the next load() to be deleted.
                    TextureEntry old = new TextureEntry();
                    old.init(entry._pic, entry._texture);
                    _rmtextures.add(old);
                    // The same entry object is reused, so its slot stays while _pic and _texture
                    // are swapped; callers still holding the previous Texture keep that object,
                    // and only later lookups see the new one.
                    initEntry(entry, key, path);
                    texture = entry._texture;
                } else {
                    TextureEntry t = createEntry(key, path);

                    if (flag < 0) {
                        _textures.add(index, t);
                    } else {
                        _textures.add(index + 1, t);
                    }

                    texture = t._texture;
                }
            } else {
                TextureEntry t = createEntry(key, path);
                _textures.add(0, t);
                _dirty = true;
                texture = t._texture;
            }

        }

        return texture;
    }

    private TextureEntry createEntry(String key, ResPath path) throws IOException {
        TextureEntry entry = new TextureEntry();

        initEntry(entry, key, path);

        return entry;
    }

    /**
     * Only the image bounds are read (inJustDecodeBounds), so no pixels are decoded here, and the
     * stream is closed before the GL image is built. The GL image gets its sizes from
     * FashMath.nextPOT, while the Texture keeps the decoded width and height and the path goes to
     * WrapGLImage.
     */
    private void initEntry(TextureEntry entry, String key, ResPath path) throws IOException {
        InputStream is = path.decode(_resource);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;

        is.close();

        entry._name = key;

        int wwidth = FashMath.nextPOT(width);
        int wheight = FashMath.nextPOT(height);
        WrapGLImage pic = new WrapGLImage(path, wwidth, wheight);
        pic._param = TextureParameters.linerRepeat;
        pic._width = wwidth;
        pic._height = wheight;

        Texture t = new Texture(pic, width, height);
        t.setComponent(this);
        entry.init(pic, t);
    }

    /**
     * Exact lookup, so an unknown key changes nothing; the entry's GL image is deleted on the next
     * load().
     */
    public void removeTexture(String key) {
        int index = -1;
        synchronized (ENTRY) {
            ENTRY._name = key;
            index = _textures.search(ENTRY, this);
        }

        if (index != -1) {
            _rmtextures.add(_textures.remove(index));

            _dirty = true;
        }

    }

    /**
     * Queues as many entries as _rmtextures has room for, then empties _textures. For example, 500
     * textures with 20 already queued give move = min(500, 512 - 20) = 492.
     */
    public void removeTexturesAll(String key) {
        int move = Math.min(_textures.size(), ARRAY_SIZE - _rmtextures.size());
        if (move > 0) {
            int start = _rmtextures.size();
            System.arraycopy(_textures.getInnerArray(), 0, _rmtextures.getInnerArray(), start, move);
            _rmtextures.setSize(start + move);
        }
        _textures.setSize(0);

        _dirty = true;
    }

    /**
     * Only sets the flags; the GL images of these entries are deleted during a later load() pass.
     */
    public void disableTextureAll() {
        TextureEntry entrys[] = _textures.getInnerArray();

        int size = _textures.size();

        for (int i = 0; i < size; i++) {
            entrys[i]._disable = true;
        }
    }

    /**
     * Does nothing unless _dirty. Enabled entries are loaded and disabled ones deleted. Then each
     * queued removal is deleted and its slot nulled so the array no longer references it, and only
     * after that is the queue size reset.
     */
    public void load(GL10 gl) {
        if (_dirty) {
            TextureEntry entrys[] = _textures.getInnerArray();

            int size = _textures.size();

            int i;
            for (i = 0; i < size; i++) {
                TextureEntry entry = entrys[i];
                if (!entry._disable) {
                    assureLoaded(gl, entry._pic);
                } else {
                    assureDelete(gl, entry._pic);
                }
            }

            entrys = _rmtextures.getInnerArray();

            size = _rmtextures.size();
            for (i = 0; i < size; i++) {
                assureDelete(gl, _rmtextures.get(i)._pic);
                entrys[i] = null;
            }

            _rmtextures.setSize(0);

            _dirty = false;
        }
    }

    /**
     * Deletes every current image but keeps the entries; _dirty makes the next load() bring back
     * the enabled ones.
     */
    public void unload(GL10 gl) {
        int size = _textures.size();
        for (int i = 0; i < size; i++) {
            TextureEntry entry = _textures.get(i);
            assureDelete(gl, entry._pic);
        }

        _dirty = true;
    }

    /**
     * Marks the images as not loaded without any GL call, and sets _dirty so that the next load()
     * passes them to assureLoaded again.
     */
    public void unAvaiable() {
        int size = _textures.size();
        for (int i = 0; i < size; i++) {
            TextureEntry entry = _textures.get(i);
            entry._pic._loaded = false;
        }

        _dirty = true;
    }

    /**
     * tid is a position in the name-sorted list, so it can point to a different texture once
     * entries are added or removed ahead of it.
     */
    public Texture getGLTexture(int tid) {
        TextureEntry entry = _textures.get(tid);

        return entry == null ? null : entry._texture;
    }

    public Texture getGLTexture(String key) {
        int index = search(key);

        return index == -1 ? null : _textures.get(index)._texture;
    }

    public void disableTexture(String key) {
        int index = search(key);

        if (index != -1) {
            _textures.get(index)._disable = true;
        }
    }

    public void enableTexture(String key) {
        int index = search(key);

        if (index != -1) {
            _textures.get(index)._disable = false;
        }
    }

    /**
     * Returns the exact-match index of key in _textures, or -1 when the key is absent.
     */
    public int search(String key) {
        synchronized (ENTRY) {
            ENTRY._name = key;
            return _textures.search(ENTRY, this);
        }
    }

    /**
     * Takes len consecutive entries in name order, starting at position tid.
     */
    public Texture[] getGLTexture(int tid, int len) {
        Texture[] array = new Texture[len];
        for (int i = 0; i < len; i++) {
            array[i] = _textures.get(tid + i)._texture;
        }

        return array;
    }

    /**
     * Orders entries by name with String.compareTo; insertion and every search rely on this same
     * order.
     */
    @Override
    public int compare(TextureEntry lhs, TextureEntry rhs) {
        return lhs._name.compareTo(rhs._name);
    }
}
