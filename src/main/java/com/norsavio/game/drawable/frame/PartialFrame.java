/*
 * Shows a sub-rectangle of a texture, with coordinates still measured from the texture's
 * lower-left corner. setRect and setRectFlat change only which texture region is bound: they clip
 * it to the texture bounds and hide the frame when the region misses the texture entirely. The
 * resize methods also move the frame's center reference and size to match the region, then
 * realign.
 */
package com.norsavio.game.drawable.frame;

import com.norsavio.game.textures.Texture;

/**
 * 一个贴图取一部分创造frame。可以改变大小。坐标的时候仍然为原贴图左下角
 */
public class PartialFrame extends Frame {

    public PartialFrame(Texture t) {
        super(t);
    }

    /**
     * The frame keeps the full texture size while only the width by height region from the origin
     * is bound.
     */
    public PartialFrame(Texture t, float width, float height) {
        _texture = t;
        _width = t._width;
        _height = t._height;
        setRect(0, 0, width, height);
    }

    /**
     * 设置一个贴的texture，在自身范围内取相对位置和宽高的点围成的矩形。
     * 
     * @param x
     *            矩形左下角x
     * @param y
     *            矩形左下角y
     * @param w
     *            矩形宽度
     * @param h
     *            矩形高度
     */
    public void setRect(float x, float y, float w, float h) {
        setRectFlat(x, y, x + w, y + h);
    }

    public void resizeRect(float x, float y, float w, float h) {
        setRect(x, y, w, h);
        // The region's corner becomes the center reference and its extent becomes the frame size,
        // so alignment follows the new region.
        _centerx = x;
        _centery = y;
        _width = w;
        _height = h;
        aline(_alinex, _aliney);
    }

    public void resizeRectFlat(float x1, float y1, float x2, float y2) {
        float w = x2 - x1;
        float h = y2 - y1;
        setRectFlat(x1, y1, x2, y2);
        _centerx = x1;
        _centery = y1;
        _width = w;
        _height = h;
        aline(_alinex, _aliney);
    }

    public void resizeWidth(float x, float w) {
        // Keeps the full texture height and changes only the horizontal span.
        resizeRect(x, 0, w, _texture._height);
    }

    public void resizeHeight(float y, float h) {
        resizeRect(0, y, _texture._width, h);
    }

    /**
     * 设置一个贴的texture，在自身范围内取两角（绝对值）的点围成的矩形。
     * 
     * @param x1
     *            矩形点1(和点2围成左下、右上的角)x
     * @param y1
     *            矩形点1(和点2围成左下、右上的角)y
     * @param x2
     *            矩形点2(和点1围成左下、右上的角)x
     * @param y2
     *            矩形点2(和点1围成左下、右上的角)y
     */
    public void setRectFlat(float x1, float y1, float x2, float y2) {
        // 进行不相交的判定。
        if (x1 > _texture.getMaxX() || x2 < _texture.getMinX() || y1 > _texture.getMaxY() || y2 < _texture.getMinY()) {
            // A region fully outside the texture hides the frame and skips bind, leaving the
            // previous vertices in place.
            _visiable = false;
            return;
        }
        _visiable = true;
        // 进行超出的修正
        x1 = x1 < _texture.getMinX() ? _texture.getMinX() : x1;
        x2 = x2 > _texture.getMaxX() ? _texture.getMaxX() : x2;
        y1 = y1 < _texture.getMinY() ? _texture.getMinY() : y1;
        y2 = y2 > _texture.getMaxY() ? _texture.getMaxY() : y2;

        // 设置四个角
        bind(x1, y1, x2, y2);

    }

    public void wipe() {
        bindVisiable();
        // Visibility is restored after rebinding, undoing a hide caused by a non-overlapping
        // setRectFlat.
        _visiable = true;
    }

}
