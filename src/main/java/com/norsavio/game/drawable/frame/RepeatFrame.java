/*
 * Fills a rectangle with the texture, binding the rectangle's corners through a matrix that shifts
 * them back by the start point.
 */
package com.norsavio.game.drawable.frame;

import com.norsavio.game.textures.Texture;
import com.norsavio.game.textures.utils.FillBuffers;
import com.norsavio.game.textures.utils.TextureUtil;
import com.norsavio.game.textures.utils.TranslateMatrix;

/**
 * 在x，y，w，h矩形范围内重复填充贴图的区域
 */
public class RepeatFrame extends Frame {

    public RepeatFrame(Texture t, float startx, float starty, float width, float height) {
        this._texture = t;
        setRect(startx, starty, width, height);
    }

    public RepeatFrame(Texture t, float width, float height) {
        this(t, 0, 0, width, height);
    }

    public void setTexture(Texture t) {
        // Only swaps the texture and does not rebuild vertex data; setRect does that.
        this._texture = t;
    }

    public void setRect(float startx, float starty, float width, float height) {
        this._width = width;
        this._height = height;
        FillBuffers fs = TextureUtil.getFillBuffer();
        TranslateMatrix tm = fs._simpleTm;
        tm.identity();
        // Corners are shifted by the negated start, so with startx 10 the left edge at 10 maps to
        // 0.
        tm.translatef(-startx, -starty, 0);
        bind(startx, starty, startx + width, starty + height, tm);
    }

}
