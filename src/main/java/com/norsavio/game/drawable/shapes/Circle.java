/*
 * Builds a filled, untextured circle as an OpenGL ES triangle fan. The constructor writes the
 * centre and the rim points once into a float vertex buffer. drawing() replays that buffer at the
 * drawable's position and scale, and switches texturing off only for its own draw call.
 */
package com.norsavio.game.drawable.shapes;

import android.util.FloatMath;

import com.norsavio.game.drawable.CommonDrawable;
import com.norsavio.game.utils.ByteUtil;
import com.norsavio.game.utils.MathUtil;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Circle extends CommonDrawable {
    protected float _radius;

    // 圆边上点的个数不能太少，不然会出现锯齿状。
    public Circle(float radius, int part) {
        // Starts at 90 degrees, the top of the circle, and steps clockwise.
        this(radius, 90.0f, true, part);
    }

    public Circle(float radius, float startdegree, boolean cw, int part) {
        // 圆的高度和宽度与半径是两倍的关系
        // 圆中心点与半径是一致的
        _radius = radius;
        _width = _height = 2 * _radius;
        _centerx = _centery = _radius;

        // 确定绘图顶点数、绘图类型和初始化顶点内存空间
        if (part < 1) {
            part = 1;
        }
        // One centre vertex, part rim vertices, and a repeat of the first rim vertex to close the
        // fan; each vertex is three 4-byte floats, so part 4 gives 6 vertices and 72 bytes.
        _pointcount = part + 2;
        _drawtype = GL10.GL_TRIANGLE_FAN;
        _verticesBytes = ByteUtil.byteBuffer(_pointcount * 3 * 4);

        // 计算顶点集坐标
        float x, y;
        float startR = MathUtil.toRadians(startdegree);
        float tempR = startR;
        float partR = (float) Math.PI * 2 / part;
        if (cw) {
            // A negative step walks the angle downwards; with start 90 and part 4 the rim is
            // (0,r), (r,0), (0,-r), (-r,0), up to float rounding, followed by (0,r) again.
            partR = -partR;
        }

        appendPoint(_verticesBytes, 0, 0, 0);
        for (int i = 0; i < part; i++) {
            x = FloatMath.cos(tempR) * radius;
            y = FloatMath.sin(tempR) * radius;
            appendPoint(_verticesBytes, x, y, 0);
            tempR += partR;
        }

        // 一整个圆中添加两个一样的点
        x = FloatMath.cos(startR) * radius;
        y = FloatMath.sin(startR) * radius;
        appendPoint(_verticesBytes, x, y, 0);
        // Rewinds so the buffer is read from the centre vertex.
        _verticesBytes.position(0);
    }

    private void appendPoint(ByteBuffer buf, float x, float y, float z) {
        buf.putFloat(x);
        buf.putFloat(y);
        buf.putFloat(z);
    }

    @Override
    public void drawing(GL10 gl) {
        gl.glDisable(GL10.GL_TEXTURE_2D);

        // The translate and scale stay between this push and the pop below, so they do not carry
        // over to later drawables.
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
        // 绘制
        gl.glDrawArrays(_drawtype, 0, _pointcount);
        // 弹出矩阵堆栈
        gl.glPopMatrix();

        gl.glEnable(GL10.GL_TEXTURE_2D);
    }

    public float getRadius() {
        return _radius;
    }
}
