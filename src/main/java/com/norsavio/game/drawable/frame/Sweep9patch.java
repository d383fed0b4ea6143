/*
 * Three-part strip patch that stretches along one axis only. rebind writes eight vertices as a
 * triangle strip: the first end cap sits at its texture position and the second is shifted by the
 * size gained over the original, so the quads between them stretch. setSize locks the other axis
 * to the original size, and setHorizontal switches the axis and rebuilds.
 */
package com.norsavio.game.drawable.frame;

import com.norsavio.game.textures.Texture;
import com.norsavio.game.textures.utils.FillBuffers;
import com.norsavio.game.textures.utils.FrameFiller;
import com.norsavio.game.textures.utils.TextureUtil;
import com.norsavio.game.textures.utils.TranslateMatrix;
import com.norsavio.game.utils.ByteUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * 用9patch做条状分割。可以横着竖着分别用
 */
public class Sweep9patch extends NinePatch {

    private boolean _horizontal = true;

    public Sweep9patch(Texture t, boolean horizontal) {
        super(t);
        _horizontal = horizontal;
    }

    public Sweep9patch(Texture t) {
        this(t, true);
    }

    public void setHorizontal(boolean h) {
        // Rebuilds only when the axis actually changes.
        if (h == !_horizontal) {
            _horizontal = h;
            rebind();
        }
    }


    @Override
    protected void init() {
        // Eight vertices at three floats of four bytes each need 96 bytes; eight texture points at
        // two floats need 64.
        _verticesBytes = ByteUtil.byteBuffer(12 * 8);
        _textureBytes = ByteUtil.byteBuffer(8 * 8);
        _drawtype = GL10.GL_TRIANGLE_STRIP;
        _pointcount = 8;
    }

    @Override
    protected void rebind() {
        FillBuffers fb = TextureUtil.getFillBuffer();
        FrameFiller ff = fb._fFiller;
        ff.clear();
        TranslateMatrix tm = fb._simpleTm;
        tm.identity();


        float x0 = _texture.getMinX();
        float x1 = _texture.getMaxX();
        float y0 = _texture.getMinY();
        float y1 = _texture.getMaxY();
        if (_horizontal) {
            ff.addPoints(x0, y0, _stretchx, y1, tm, _texture);
            // Moves the right cap by the extra width, e.g. original 100 and width 160 shift it by
            // 60.
            tm.translatef((_width - _originalw), 0, 0);
            ff.addPoints(_stretchx + _stretchwidth, y0, x1, y1, tm, _texture);
        } else {
            // The bottom cap spans from the texture's bottom edge up to _stretchy.
            ff.addPoints(x0, y0, x1, y0, x0, _stretchy, x1, _stretchy, tm, _texture);
            y1 = _stretchy + _stretchheight;
            // Moves the top cap up by the extra height, as the horizontal case does for the right
            // cap.
            tm.translatef(0, (_height - _originalh), 0);
            ff.addPoints(x0, y1, x1, y1, x0, _texture.getMaxY(), x1, _texture.getMaxY(), tm, _texture);
        }
        ff.appendStrip(this._verticesBytes, this._textureBytes);

        this._verticesBytes.position(0);
        this._textureBytes.position(0);
    }

    @Override
    public void setSize(float width, float height) {
        // In horizontal mode the height is forced to the original and in vertical mode the width
        // is, so only the sweep axis can grow.
        if (width < _originalw) {
            width = _originalw;
        } else {
            if (!_horizontal) {
                width = _originalw;
            }
        }
        if (height < _originalh) {
            height = _originalh;
        } else {
            if (_horizontal) {
                height = _originalh;
            }
        }
        _width = width;
        _height = height;
        aline(_alinex, _aliney);
        rebind();
    }

}
