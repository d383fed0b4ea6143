package com.norsavio.game.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.norsavio.game.textures.Texture;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class BytesCanvas {
    private Canvas canvas;
    private int width;
    private int height;
    private Bitmap bitmap;
    private byte[] corebytes;
    private ByteBuffer byteBuffer;
    private int margin;

    private boolean _initbitmap;

    public BytesCanvas(int pwidth, int pheight, int pmargin) {
        this(pwidth, pheight, pmargin, true);
    }

    public BytesCanvas(int pwidth, int pheight, int pmargin, boolean pinitbitmap) {
        width = pwidth;
        height = pheight;
        margin = pmargin;

        _initbitmap = pinitbitmap;
        if (pinitbitmap) {
            bitmap = Bitmap.createBitmap(pwidth, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        } else {
            canvas = new Canvas();
        }
        // Four bytes per ARGB_8888 pixel, so the buffer holds the whole bitmap; e.g. 64x32 gives
        // 8192 bytes.
        corebytes = new byte[(width * height) << 2];
        byteBuffer = ByteBuffer.wrap(corebytes);
    }

    /**
     * Clears to transparent, draws the chars [start, end) at (margin, margin + offsetY) and copies
     * the pixels into corebytes. Needs the bitmap made by the constructor, so it only works when
     * pinitbitmap was true.
     */
    public void draw(char[] text, int start, int end, int offsetY, Paint pp) {
        bitmap.eraseColor(0x00000000);
        canvas.drawText(text, start, end - start, margin, margin + offsetY, pp);
        byteBuffer.clear();
        bitmap.copyPixelsToBuffer(byteBuffer);
    }

    /**
     * Same as draw but into the given bitmap, which the canvas keeps drawing into afterwards. It
     * must not hold more pixels than width * height, or it overflows the buffer.
     */
    public void draw(Bitmap paramBitmap, char[] text, int start, int end, int offsetY, Paint pp) {
        paramBitmap.eraseColor(0x00000000);
        canvas.setBitmap(paramBitmap);
        canvas.drawText(text, start, end - start, margin, margin + offsetY, pp);
        byteBuffer.clear();
        paramBitmap.copyPixelsToBuffer(byteBuffer);
    }

    /**
     * Rows are copied forward in place, which works because each destination row starts at or
     * before its source row. Row 0 already sits at offset 0; e.g. width 64, charW 10, margin 1
     * moves row 1 from byte 256 to byte 48. Rows are not packed when the bitmap was not made here:
     * a passed bitmap holds the padded glyph alone.
     */
    public void load(Texture texture, GL10 gl, int placex, int placey, int charW, int charH) {
        // pack the glyph rows tightly, one row after another
        int rowBytes = (charW + margin * 2) << 2;
        int srcRow = width;
        int desRow = charW + margin * 2;
        for (int i = 1; i < charH + margin * 2 && _initbitmap; i++) {
            System.arraycopy(corebytes, srcRow << 2, corebytes, desRow << 2, rowBytes);
            srcRow += width;
            desRow += charW + margin * 2;
        }
        // flip sets the limit to the last write position, so the limit is then set to the packed
        // size and the texture reads only the glyph block.
        byteBuffer.flip();
        byteBuffer.limit(((charW + margin * 2) * (charH + margin * 2)) << 2);
        // The upload starts margin pixels up and left of the glyph spot, so the padding lands
        // around it.
        texture.reload(gl, byteBuffer, placex - margin, placey - margin, charW + margin * 2, charH + margin * 2);
    }

    /**
     * Usable glyph height, without the padding on both sides.
     */
    public int getHeight() {
        return height - margin * 2;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Usable glyph width, without the padding on both sides.
     */
    public int getWidth() {
        return width - margin * 2;
    }
}
