/*
 * Builds one quad that maps the whole texture onto a w by h rectangle placed at (x, y). The
 * texture extent is translated and scaled through a shared transform and written into the frame's
 * buffers once, in the constructor.
 */
package com.norsavio.game.drawable.frame;

import com.norsavio.game.textures.Texture;
import com.norsavio.game.textures.utils.FillBuffers;
import com.norsavio.game.textures.utils.FrameFiller;
import com.norsavio.game.textures.utils.TextureUtil;
import com.norsavio.game.textures.utils.TransformMatrix;

public class RectFrame extends Frame {

    public RectFrame(Texture texture, float w, float h) {
        this(texture, 0, 0, w, h);
    }

    public RectFrame(Texture texture, float x, float y, float w, float h) {
        this._texture = texture;
        FillBuffers allbufs = TextureUtil.getFillBuffer();
        TransformMatrix tm = allbufs._tm;
        tm.identity();
        tm.translatef(x, y, 0);
        // Scale is target size over texture size, e.g. texture width 32 and w 64 give 2.
        tm.scalef(w / texture._width, h / texture._height, 1);
        FrameFiller ff = allbufs._fFiller;
        ff.clear();
        ff.addPoints(_texture.getMinX(), _texture.getMinY(), _texture.getMaxX(), _texture.getMaxY(), tm, _texture);
        ff.appendStrip(this._verticesBytes, this._textureBytes);
        // Buffers are rewound so drawing reads from the first vertex.
        this._verticesBytes.position(0);
        this._textureBytes.position(0);
        _width = w;
        _height = h;
        // The center is the negated placement offset.
        _centerx = -x;
        _centery = -y;
    }
}
