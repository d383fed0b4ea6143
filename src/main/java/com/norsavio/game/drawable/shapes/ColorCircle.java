/*
 * Gives Circle's fan a single flat colour by pairing its vertices with a colour array that holds
 * the same RGBA float value once per vertex. The array is built once, after the Circle constructor
 * has set _pointcount. drawing() enables the colour array only around its own draw call.
 */
package com.norsavio.game.drawable.shapes;

import com.norsavio.game.utils.ByteUtil;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ColorCircle extends Circle {
    protected byte[] _colorBytes;
    protected ByteBuffer _colorBuffer;
    protected int _color;

    public ColorCircle(float radius, int part, int color) {
        super(radius, part);
        initColors(color);
    }

    public ColorCircle(float radius, float startdegree, boolean cw, int part, int color) {
        super(radius, startdegree, cw, part);
        initColors(color);
    }

    private void initColors(int color) {
        _colorBytes = new byte[4 * 4];
        _color = color;
        // One 16-byte RGBA entry for each of the _pointcount vertices.
        _colorBuffer = ByteUtil.byteBuffer(_pointcount * 4 * 4);
        setColor(color);
    }

    @Override
    public void drawing(GL10 gl) {
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

        gl.glPushMatrix();
        // 移动到指定位置
        if (_scalex == 1.0f && _scaley == 1.0f) {
            gl.glTranslatef(_x + _offsetx, _y + _offsety, 0.0f);
        } else {
            gl.glTranslatef(_x, _y, _z);
            gl.glScalef(_scalex, _scaley, 1.0f);
            gl.glTranslatef(_offsetx, _offsety, 0.0f);
        }
        // 设置顶点内存数据
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes);
        // 设置颜色内存数据
        gl.glColorPointer(4, GL10.GL_FLOAT, 0, _colorBuffer);
        // 绘制
        gl.glDrawArrays(_drawtype, 0, _pointcount);
        // 弹出矩阵堆栈
        gl.glPopMatrix();

        // Turning the colour array off again keeps later drawables that set no colour pointer from
        // reading this one.
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        gl.glEnable(GL10.GL_TEXTURE_2D);
    }

    private void setColor(int argb) {
        // Unpacks 0xAARRGGBB one byte at a time; for 0x80FF0000 this gives r 1.0, g 0, b 0 and a
        // 128/255, about 0.5. Masking with 0xff after each shift makes any sign bits brought in by
        // >> harmless.
        float b = (argb & 0xff) / 255.0f;
        int color = argb >> 8;
        float g = (color & 0xff) / 255.0f;
        color = color >> 8;
        float r = (color & 0xff) / 255.0f;
        color = color >> 8;
        float a = (color & 0xff) / 255.0f;

        // Written in r, g, b, a order to match the four-component layout given to glColorPointer.
        ByteUtil.toBytes(r, _colorBytes, 0);
        ByteUtil.toBytes(g, _colorBytes, 4);
        ByteUtil.toBytes(b, _colorBytes, 8);
        ByteUtil.toBytes(a, _colorBytes, 12);

        for (int i = 0; i < _pointcount; i++) {
            _colorBuffer.put(_colorBytes);
        }
        _colorBuffer.position(0);
    }
}
