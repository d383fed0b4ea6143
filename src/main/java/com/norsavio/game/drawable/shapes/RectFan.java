/*
 * Draws a sector of a textured rectangle as a triangle fan whose rim follows the rectangle's
 * edges. setRadian turns a start angle and a signed sweep in degrees into fan vertices: the
 * centre, the point where the start ray meets an edge, each corner the sweep passes, and the point
 * where the end ray meets an edge. Each quadrant is mirrored onto the first one. Points are
 * gathered in the shared FrameFiller and written into the buffers only when the angles change.
 */
package com.norsavio.game.drawable.shapes;

import com.norsavio.game.drawable.CommonDrawable;
import com.norsavio.game.textures.Texture;
import com.norsavio.game.textures.utils.FillBuffers;
import com.norsavio.game.textures.utils.FrameFiller;
import com.norsavio.game.textures.utils.TextureUtil;
import com.norsavio.game.textures.utils.TranslateMatrix;
import com.norsavio.game.utils.ByteUtil;
import com.norsavio.game.utils.MathUtil;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class RectFan extends CommonDrawable {
    /**
     * The diagonal's angle, atan(height/width): 45 degrees for a square, about 26.57 for 200 by
     * 100. In the first quadrant, rays below it leave through the right edge and rays above it
     * through the top edge.
     */
    private float _tandegree;

    protected void init() {
        // 28 bytes is seven 4-byte values, so the buffers hold seven vertices of three position
        // floats and two texture floats.
        _verticesBytes = ByteUtil.byteBuffer(28 * 3);
        _textureBytes = ByteUtil.byteBuffer(28 * 2);
        _drawtype = GL10.GL_TRIANGLE_FAN;
        _pointcount = 7;
    }

    public RectFan(Texture texture) {
        _texture = texture;

        _width = texture._width;
        _height = texture._height;
        _tandegree = MathUtil.toDegrees((float) Math.atan(_height / _width));

        init();
        setRadian(0, 0);
    }

    /*
     * 上一次设置的扇形角度值
     */
    private float _lastdegree, _lastbegin;

    /**
     * A sweep of 0 only hides the fan and keeps the old buffers. Any other value shows it, and the
     * buffers are rebuilt only when begin or degree differ from the last values, so repeating the
     * same call each frame does no further work.
     */
    public void setRadian(float begin, float degree) {
        if (degree == 0) {
            // 不绘制。
            _visiable = false;
        } else {
            _visiable = true;
            if (degree != _lastdegree || begin != _lastbegin) {
                FillBuffers fillBuffers = TextureUtil.getFillBuffer();
                FrameFiller filler = fillBuffers._fFiller;
                filler.clear();
                TranslateMatrix tm = fillBuffers._simpleTm;
                tm.identity();
                tm.translatef(_width / 2.0f, _height / 2.0f, 0.0f);
                if (Math.abs(degree) >= 360.0f) {
                    // 全画面
                    if (Math.abs(_lastdegree) < 360.0f) {
                        float hw = _width / 2.0f;
                        float ht = _height / 2.0f;
                        // The centre, the four corners counter-clockwise from the lower left, and
                        // the lower left again to close the fan: 6 points.
                        filler.addMapedPoint(0, 0, tm, _texture);
                        filler.addMapedPoint(-hw, -ht, tm, _texture);
                        filler.addMapedPoint(hw, -ht, tm, _texture);
                        filler.addMapedPoint(hw, ht, tm, _texture);
                        filler.addMapedPoint(-hw, ht, tm, _texture);
                        filler.addMapedPoint(-hw, -ht, tm, _texture);
                        filler.appendStrip(_verticesBytes, _textureBytes);

                        _pointcount = 6;
                        _verticesBytes.position(0);
                        _textureBytes.position(0);
                    }
                } else {
                    // 绘图顶点数。。
                    int pcount = 0;
                    // 扇形的中心点
                    filler.addMapedPoint(0, 0, tm, _texture);

                    int beginquadrant = getQuadrant(begin);
                    int endquadrant = getQuadrant((begin + degree));
                    // A sweep under 90 degrees that starts and ends in one quadrant needs only
                    // that quadrant's edge points. Any other sweep is split into a start quadrant,
                    // the whole quadrants in between, and an end quadrant; a sweep of 90 or more
                    // that ends in its start quadrant passes through the other three.
                    if (beginquadrant != endquadrant
                            || !(Math.abs(degree) < 90)) {
                        // 不在同一个象限，或角度不小于90度。
                        // 首个顶点，起点所在点象限和旋转方位
                        pcount += fillQuadrant(beginquadrant, begin, degree > 0,
                                false, filler, tm, _verticesBytes,
                                _textureBytes);
                        // 中间象限，除开起点与结束点。如果有的话。
                        int step = degree > 0 ? 1 : -1;
                        // Adding 4 before the modulo keeps the index in 0 to 3 when step is -1 at
                        // quadrant 0.
                        beginquadrant = (beginquadrant + step + 4) % 4;
                        while (beginquadrant != endquadrant) {
                            fillQuadrant(beginquadrant, filler, tm,
                                    _verticesBytes, _textureBytes);
                            beginquadrant = (beginquadrant + step + 4) % 4;
                            pcount++;
                        }
                        // 结束点。
                        pcount += fillQuadrant(endquadrant, begin + degree,
                                degree > 0, true, filler, tm, _verticesBytes,
                                _textureBytes);
                    } else {
                        // 在同一个象限，且角度小于90度
                        pcount += fillQuadrant(beginquadrant, begin,
                                begin + degree, filler, tm, _verticesBytes,
                                _textureBytes);
                    }

                    filler.appendStrip(_verticesBytes, _textureBytes);
                    // 扇形中心点所占一个点
                    _pointcount = pcount + 1;
                    _verticesBytes.position(0);
                    _textureBytes.position(0);
                }
                // 保存最后一次设置的值。
                _lastdegree = degree;
                _lastbegin = begin;
            }
        }
    }

    /**
     * Adds the edge points of a sweep that stays inside one quadrant and returns how many were
     * added: 2, or 3 when the corner lies between them.
     */
    private int fillQuadrant(int quadrant, float begin, float end,
            FrameFiller filler, TranslateMatrix tm, ByteBuffer vbuf,
            ByteBuffer tbuf) {
        // 是否是逆时针移动
        boolean tobig = end > begin;
        // x,y值是否要取反。保证x与y大于0即可
        int flagx = 1, flagy = 1;
        // Angles are taken within their quadrant, as the diagonal's angle is.
        begin = getRelDegree(begin);
        end = getRelDegree(end);
        // 处理象限一、象限三。想把它当作象限零，象限二处理
        if ((quadrant & 1) == 1) {
            begin = 90.0f - getRelDegree(begin);
            end = 90.0f - getRelDegree(end);
            // 取反一个值，因为是一个对称关系
            if (quadrant == 1) {
                flagx = -1;
            } else {
                flagy = -1;
            }
        } else if (quadrant == 2) {
            flagy = flagx = -1;
        }
        int count;
        float w = _width / 2.0f;
        float h = _height / 2.0f;
        // The product is negative only when the diagonal angle lies strictly between begin and
        // end, so the corner goes between the two edge points; for 100 by 100 and 30 to 60 the
        // points are (50,28.9), (50,50), (28.9,50).
        if ((begin - _tandegree) * (end - _tandegree) < 0) {
            // 夹角跨越对角线
            if (begin < _tandegree) {
                // 先绘制正切值顶点，再绘制正对值顶点
                filler.addMapedPoint(flagx * w,
                        flagy
                                * (float) Math.tan(MathUtil.toRadians(begin))
                                * w, tm, _texture);
                filler.addMapedPoint(flagx * w, flagy * h, tm, _texture);
                filler.addMapedPoint(flagx
                        * (float) Math.tan(MathUtil.toRadians(90.0f - end)) * h,
                        flagy * h, tm, _texture);
            } else {
                filler.addMapedPoint(flagx
                        * (float) Math.tan(MathUtil.toRadians(90.0f - begin))
                        * h, flagy * h, tm, _texture);
                filler.addMapedPoint(flagx * w, flagy * h, tm, _texture);
                filler.addMapedPoint(flagx * w,
                        flagy * (float) Math.tan(MathUtil.toRadians(end)) * w,
                        tm, _texture);
            }
            // 最大顶点I,II，O(对角线顶点归到Y轴)
            count = 3;
        } else {
            // 不跨越对角线
            if (begin < end) {
                // 增量旋转
                if (begin >= _tandegree) { // 靠近Y轴
                    filler.addMapedPoint(flagx
                            * (float) Math.tan(MathUtil.toRadians(90.0f
                                    - begin)) * h, flagy * h, tm, _texture);
                    filler.addMapedPoint(flagx
                            * (float) Math.tan(MathUtil.toRadians(90.0f - end))
                            * h, flagy * h, tm, _texture);
                } else { // 靠近X轴
                    filler.addMapedPoint(flagx * w,
                            flagy * (float) Math.tan(MathUtil.toRadians(begin))
                                    * w, tm, _texture);
                    filler.addMapedPoint(flagx * w,
                            flagy * (float) Math.tan(MathUtil.toRadians(end))
                                    * w, tm, _texture);
                }
            } else {
                // 减量旋转
                if (begin <= _tandegree) { // 靠近X轴
                    filler.addMapedPoint(flagx * w,
                            flagy * (float) Math.tan(MathUtil.toRadians(begin))
                                    * w, tm, _texture);
                    filler.addMapedPoint(flagx * w,
                            flagy * (float) Math.tan(MathUtil.toRadians(end))
                                    * w, tm, _texture);
                } else { // 靠近Y轴
                    filler.addMapedPoint(flagx
                            * (float) Math.tan(MathUtil.toRadians(90.0f
                                    - begin)) * h, flagy * h, tm, _texture);
                    filler.addMapedPoint(flagx
                            * (float) Math.tan(MathUtil.toRadians(90.0f - end))
                            * h, flagy * h, tm, _texture);
                }
            }
            // 最大顶点两个O
            count = 2;
        }
        return count;
    }

    /**
     * Adds only the corner of a quadrant that the sweep crosses whole, with the same sign flags as
     * the other overloads.
     */
    private void fillQuadrant(int quadrant, FrameFiller filler,
            TranslateMatrix tm, ByteBuffer vbuf, ByteBuffer tbuf) {
        int flagx = 1, flagy = 1;
        // 象限一、象限三。想把它当作象限零，象限二处理
        if ((quadrant & 1) == 1) {
            // 取反一个值，因为是一个对称关系
            if (quadrant == 1) {
                flagx = -1;
            } else {
                flagy = -1;
            }
        } else if (quadrant == 2) {
            flagy = flagx = -1;
        }
        // 中间象限只添加对角线顶点
        filler.addMapedPoint(_width / 2.0f * flagx, _height / 2.0f * flagy, tm,
                _texture);
    }

    /**
     * Adds the points for the quadrant holding the start ray (flip false) or the end ray (flip
     * true) and returns 1 or 2; tobig means the sweep moves toward larger angles.
     */
    private int fillQuadrant(int quadrant, float begin, boolean tobig,
            boolean flip, FrameFiller filler, TranslateMatrix tm,
            ByteBuffer vbuf, ByteBuffer tbuf) {
        float relDegree = getRelDegree(begin);
        // x,y值是否要取反。保证x与y大于0即可
        int flagx = 1, flagy = 1;
        // 象限一、象限三。想把它当作象限零，象限二处理
        if ((quadrant & 1) == 1) {
            relDegree = 90.0f - relDegree;
            // Reflection reverses the turning direction, so tobig is inverted along with the
            // angle.
            tobig = tobig ? false : true;
            // 取反一个值，因为是一个对称关系
            if (quadrant == 1) {
                flagx = -1;
            } else {
                flagy = -1;
            }
        } else if (quadrant == 2) {
            flagy = flagx = -1;
        }
        float w = _width / 2.0f;
        float h = _height / 2.0f;
        int pcount = 0;
        if (flip) {
            // At the end ray the corner comes first when the sweep crossed the diagonal to get
            // there. In the 30 to 150 example, 150 mirrors to 30 with tobig false, so (-50,50)
            // comes before (-50,28.9).
            if (((relDegree > _tandegree) && tobig)
                    || ((relDegree < _tandegree) && !tobig)) {
                filler.addMapedPoint(flagx * w, flagy * h, tm, _texture);
                pcount++;
            }
            if (relDegree > _tandegree) { // 靠近Y轴
                filler.addMapedPoint(flagx
                        * (float) Math.tan(MathUtil.toRadians(90.0f
                                - relDegree)) * h, flagy * h, tm, _texture);
            } else {
                filler.addMapedPoint(flagx * w,
                        flagy * (float) Math.tan(MathUtil.toRadians(relDegree))
                                * w, tm, _texture);
            }
            pcount++;
        } else { // 第一个点
            // At the start ray the corner follows the edge point only when the sweep heads toward
            // the diagonal; a ray exactly on the diagonal adds just the corner.
            if (relDegree == _tandegree) {
                // 对角线点
                filler.addMapedPoint(flagx * w, flagy * h, tm, _texture);
                pcount = 1;
            } else if (relDegree > _tandegree) {
                // 交点在Y轴上
                filler.addMapedPoint(flagx
                        * (float) Math.tan(MathUtil.toRadians(90.0f
                                - relDegree)) * h, flagy * h, tm, _texture);
                pcount++;
                if (!tobig) { // 向对角线方向旋转，还需经过对角线顶点
                    filler.addMapedPoint(flagx * w, flagy * h, tm, _texture);
                    pcount++;
                }
            } else {
                // 交点在X轴上
                filler.addMapedPoint(flagx * w,
                        flagy * (float) Math.tan(MathUtil.toRadians(relDegree))
                                * w, tm, _texture);
                pcount++;
                if (tobig) { // 加第一点的正切值在对角线之后，必须后置绘制顶点
                    filler.addMapedPoint(flagx * w, flagy * h, tm, _texture);
                    pcount++;
                }
            }
        }
        return pcount;
    }

    /**
     * 获取相对角度，相对于X轴。即是本象限内角度
     */
    private float getRelDegree(float degree) {
        // Java's % keeps the dividend's sign, so negative remainders are shifted up: -30 gives 60
        // and 135 gives 45.
        float remainder = degree % 90.0f;
        if (remainder < 0)
            remainder += 90.0f;
        return remainder;
    }

    /**
     * 获取角度所在象限
     */
    private int getQuadrant(float begin) {
        // Normalised into 0 to 360 first, so -30 becomes 330 and falls in quadrant 3.
        begin = begin % 360.0f;
        if (begin < 0)
            begin = 360.0f + begin;
        return (int) (begin / 90);
    }
}
