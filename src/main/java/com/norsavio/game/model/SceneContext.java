/*
 * Records scene lifecycle states as (id, status) pairs in one flat int array. _scenes counts ints,
 * so it is twice the number of pairs. setStatus either updates the pair for a known id or appends
 * a new pair, and synStatus replays every pair in order to SceneManager.synLifecycle. The array
 * holds 32 ints, which is 16 pairs, and reset only zeroes the count.
 */
package com.norsavio.game.model;

public class SceneContext {
    private int _scenesstatus[];
    private int _scenes;

    public SceneContext() {
        _scenesstatus = new int[32];
        reset();
    }

    public void reset() {
        _scenes = 0;
    }

    /**
     * A linear scan over the stored ids: a known id has its status overwritten, otherwise a new
     * pair is appended at the end.
     */
    public void setStatus(int id, int status) {
        for (int i = 0; i < _scenes; i += 2) {
            if (_scenesstatus[i] == id) {
                _scenesstatus[i + 1] = status;
                return;
            }
        }

        _scenesstatus[_scenes] = id;
        _scenesstatus[_scenes + 1] = status;
        _scenes += 2;
    }

    public void setStatus(int decode[], int offset, int length) {
        // entries are (id, status) pairs, so only whole pairs are copied
        length &= ~1;
        // Appends without checking for ids already present; for example, a length of 5 is cut to
        // 4, which copies two pairs.
        System.arraycopy(decode,offset,_scenesstatus,_scenes,length);
        _scenes += length;
    }

    /**
     * Pairs are replayed in the order they were inserted.
     */
    public void synStatus(SceneManager controller) {
        for (int i = 0; i < _scenes; i += 2) {
            controller.synLifecycle(_scenesstatus[i], _scenesstatus[i + 1]);
        }
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append('{');
        if (_scenes > 0) {
            for (int i = 0; i < _scenes; i += 2) {
                if (i != 0) {
                    sb.append(", ");
                }
                sb.append("[scene:" + _scenesstatus[i]);
                sb.append(", ");
                sb.append("tostate:" + _scenesstatus[i + 1]);
                sb.append("]");
            }
        }

        sb.append('}');
        return sb.toString();
    }
}
