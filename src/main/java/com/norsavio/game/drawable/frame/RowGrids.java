/*
 * A single-row grid that draws only a chosen run of cells. setShowRange turns cell indices into a
 * vertex offset and count, and drawing applies position, scale, rotation and offset before passing
 * that range to glDrawArrays.
 */
package com.norsavio.game.drawable.frame;

import com.norsavio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class RowGrids extends GridsFrame {

    private int _firstpoint;

    public RowGrids(Texture t, float[] xgrids) {
        // One row as tall as the texture, with xgrids giving the column divisions.
        super(t, new float[] { t._height }, xgrids);
    }

    public void setShowRange(int first, int length) {
        // 一个格子6个点
        _firstpoint = first * 6;
        _pointcount = length * 6;
    }


    @Override
    public void drawing(GL10 gl) {
        if (_visiable) {

            boolean usealhpa = false;
            if (_alpha != 1) {
                usealhpa = true;
                // Alpha is applied through all four color channels and reset to opaque white
                // afterwards so later draws are not tinted.
                gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
            }
            // Push and pop keep this frame's transforms from leaking into other drawables.
            gl.glPushMatrix();
            // 位移，大小，选择. 由于精灵是从中间移动，因为后面要多一个offset。
            gl.glTranslatef(_x, _y, _z);
            if (_scalex != 1 || _scaley != 1) {
                gl.glScalef(_scalex, _scaley, 1);
            }
            if (_degree != 0) {
                gl.glRotatef(_degree, 0, 0, 1);
            }
            // The offset is applied after scale and rotation, so it acts in the rotated, scaled
            // local space.
            gl.glTranslatef(_offsetx, _offsety, 0);

            // 定义坐标格式
            _texture.bind(gl);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _textureBytes);
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes);

            gl.glDrawArrays(_drawtype, _firstpoint, _pointcount);
            gl.glPopMatrix();

            if (usealhpa) {
                gl.glColor4f(1, 1, 1, 1);
            }
        }

    }

}
