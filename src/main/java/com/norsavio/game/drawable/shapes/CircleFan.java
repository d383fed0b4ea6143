/*
 * Builds a textured disc as a triangle fan in which each vertex gets both a position and a texture
 * coordinate, through FillUtil.addPoint with two matrices from the shared fill buffers. The
 * createFan factories centre the disc on the texture's middle. All buffers are filled once, in the
 * constructor.
 */
package com.norsavio.game.drawable.shapes;

import android.util.FloatMath;

import com.norsavio.game.drawable.CommonDrawable;
import com.norsavio.game.textures.Texture;
import com.norsavio.game.textures.utils.FillBuffers;
import com.norsavio.game.textures.utils.FillUtil;
import com.norsavio.game.textures.utils.TextureUtil;
import com.norsavio.game.textures.utils.TranslateMatrix;
import com.norsavio.game.utils.ByteUtil;

import javax.microedition.khronos.opengles.GL10;

public class CircleFan extends CommonDrawable {
    private float _picx, _picy;
    private float _radius;

    public static CircleFan createFan(Texture t, int part) {
        float x = t._width / 2;
        float y = t._height / 2;
        // For a 64 by 32 texture the centre is (32,16) and the radius is 16, the smaller
        // half-side.
        float radius = x < y ? x : y;
        CircleFan cf = new CircleFan(t, x, y, radius, part);
        return cf;
    }

    public static CircleFan createFan(Texture t, float radius, int part) {
        float x = t._width / 2;
        float y = t._height / 2;
        CircleFan cf = new CircleFan(t, x, y, radius, part);
        return cf;
    }

    public CircleFan(Texture texture, float x, float y, float radius, int part) {
        _texture = texture;
        _picx = x;
        _picy = y;
        _radius = radius;
        _width = _height = 2 * radius;
        _centery = 0;
        _centerx = 0;

        _pointcount = part + 2;
        // Space for part + 2 vertices: three 4-byte floats of position and two of texture
        // coordinate each.
        _verticesBytes = ByteUtil.byteBuffer(_pointcount * 3 * 4);
        _textureBytes = ByteUtil.byteBuffer(_pointcount * 2 * 4);
        _drawtype = GL10.GL_TRIANGLE_FAN;

        bind();
    }

    // 顶点数为 part + 2：中心点、part 个圆边点，以及回到起始点的闭合点
    private void bind() {
        FillBuffers fillBuffers = TextureUtil.getFillBuffer();
        // 顶点使用简单矩阵
        TranslateMatrix vertexMatrix = fillBuffers._simpleTm;
        // Both matrices are reset before being translated, so transforms left in the shared
        // FillBuffers by earlier use have no effect here.
        vertexMatrix.identity();
        // 左下角坐标的偏移
        vertexMatrix.translatef(_radius, _radius, 0);
        // 映射坐标使用简单矩阵
        TranslateMatrix textureMatrix = fillBuffers._simpleTm1;
        textureMatrix.identity();
        textureMatrix.translatef(_picx, _picy, 0);

        // 偏移量与圆的半径对应，Texture上实际位置则是左下角坐标+偏移量
        float x, y;
        // 圆边上的分段数
        int part = _pointcount - 2;

        float partR = (float) Math.PI * 2 / part;
        // Starting one step below 90 degrees and subtracting partR on each pass walks clockwise
        // away from the top point; with part 4 the loop gives (r,0), (0,-r), (-r,0) between the
        // two top points.
        float tempR = (float) (Math.PI / 2) - partR;
        // 最顶点单独添加，循环中圆边点少一个
        int len = part - 1;

        // 扇形中心点，第一点为坐标原点
        FillUtil.addPoint(0, 0, vertexMatrix, textureMatrix, _texture,
                _verticesBytes, _textureBytes);
        // 第二点为顶点
        FillUtil.addPoint(0, _radius, vertexMatrix, textureMatrix, _texture,
                _verticesBytes, _textureBytes);
        // 计算圆边点坐标
        for (int i = 0; i < len; i++) {
            x = FloatMath.cos(tempR) * _radius;
            y = FloatMath.sin(tempR) * _radius;
            FillUtil.addPoint(x, y, vertexMatrix, textureMatrix, _texture,
                    _verticesBytes, _textureBytes);
            tempR -= partR;
        }

        // 最后一点，回到顶点闭合
        FillUtil.addPoint(0, _radius, vertexMatrix, textureMatrix, _texture,
                _verticesBytes, _textureBytes);
        // Rewinds both buffers so they are read from the centre vertex.
        _verticesBytes.position(0);
        _textureBytes.position(0);
    }

    public float getRadius() {
        return _radius;
    }
}
