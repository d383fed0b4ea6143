// Stand-in for the OpenSL ES sound pool library, which no registry serves: a small working
// replacement that hands every call on to android.media.SoundPool; the OpenSL flag is accepted and
// has no effect.
package com.kytomaki.openslsoundpool;

import android.content.Context;
import android.media.SoundPool;

public class ComposedSoundPool {
    private final SoundPool _pool;

    public ComposedSoundPool(int maxStreams) {
        _pool = new SoundPool.Builder().setMaxStreams(maxStreams).build();
    }

    /** Returns the pool's sound id for the raw resource. */
    public int load(Context context, int resId, boolean openSlFirst) {
        return _pool.load(context, resId, 1);
    }

    /** Plays once at the given volume on both channels and returns the stream id, 0 on failure. */
    public int play(int soundId, float volume, boolean openSlFirst) {
        return _pool.play(soundId, volume, volume, 1, 0, 1f);
    }

    public void release() {
        _pool.release();
    }
}
