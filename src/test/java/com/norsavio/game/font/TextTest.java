/*
 * Robolectric tests that drive the game's text pool end to end: plain text is measured, drawn and
 * reloaded after the context clears its text; wrapped text is broken into lines and centred;
 * styled runs share a line; and fixed-style text has its tail rewritten. Each test starts from the
 * context that GameHost sets up, which supplies the pool and texture 0 as the font. Assertions
 * read private counters and buffers through GameHost.field, and draws go to host.gl.
 */
package com.norsavio.game.font;

import static com.bradara.zombieburst.GameHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.bradara.zombieburst.GameHost;
import com.bradara.zombieburst.MainActivity;
import com.norsavio.game.font.frame.FixStyleText;
import com.norsavio.game.font.frame.PlainText;
import com.norsavio.game.font.frame.StyledText;
import com.norsavio.game.textures.Texture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

/** Text drawn through the game's text pool on its font texture, with real glyph widths. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {
    private GameHost host;
    private TextPool pool;
    private Texture font;
    private final FontStyle style = new FontStyle(null, 24, 0xff000000);

    @Before
    public void start() throws Exception {
        host = new GameHost();
        // Two frames are run before the pool and texture are read from MainActivity._context.
        host.frames(2);
        pool = MainActivity._context.getTextPool();
        font = MainActivity._context.getTexture(0);
    }

    @Test
    public void plainTextIsMeasuredDrawnAndLoadedAgainWhenThePoolResigns() throws Exception {
        PlainText text = new PlainText(pool, font, style, new ParsedStyle());
        text.setText("Hello world");
        assertTrue(text.getWidth() > 60);
        assertEquals(text.getParsedStyle()._styles[0]._heightI, text.getHeight(), 0);
        text.drawing(host.gl);
        // Points are counted per drawn line: one line gives 6, and the wrapped test expects 3 * 6
        // for three lines.
        assertEquals(6, field(text, "_pointcount"));
        assertFalse(pool.isDirty(text));

        // Clearing the context's text marks this text dirty in the pool, and the next drawing call
        // loads it again.
        MainActivity._context.clearText();
        assertTrue(pool.isDirty(text));
        text.drawing(host.gl);
        assertFalse(pool.isDirty(text));
    }

    @Test
    public void wrappedTextBreaksAtSpacesAndNewLinesAndIsAligned() throws Exception {
        DrawPrefference pref = new DrawPrefference();
        pref.setLineWrap(true);
        pref.setWrapedWidth(100);
        pref.setAline(0.5f);
        PlainText text = new PlainText(pool, font, style, new ParsedStyle(), pref);
        text.setText("one two three\nfour");
        assertTrue(text.getWidth() <= 100);
        // "one two", "three" and "four"
        assertEquals(3 * text.getParsedStyle()._styles[0]._heightI, text.getHeight(), 0);
        assertEquals(text.getWidth() / 2, (Float) field(text, "_centerx"), 0.001);
        text.drawing(host.gl);
        assertEquals(3 * 6, field(text, "_pointcount"));
    }

    @Test
    public void styledRunsShareALineAndFixedTextRedrawsInPlace() throws Exception {
        Spannable spans = new Spannable(new Span("Big", null, 40));
        spans.append(new Span(" small", null, 12));
        ParsedStyle parsed = new ParsedStyle();
        new ParsedStyleGen().parseStyled(spans, pool, new LocalLineWrap(), parsed);
        StyledText styled = new StyledText(pool, font, parsed);
        styled.drawing(host.gl);
        // The 40-size and 12-size spans share one line, so 2 * 6 points are drawn and the height
        // is the first style's line height.
        assertEquals(2 * 6, field(styled, "_pointcount"));
        assertEquals(parsed._styles[0]._heightI, styled.getHeight(), 0);

        RepaintStyle score = new RepaintStyle();
        pool.parseSimple(style, "Score 0000", score);
        FixStyleText fixed = new FixStyleText(pool, font, score);
        fixed.drawing(host.gl);
        Object vertices = field(fixed, "_verticesBytes");
        // The last four characters, "0000", become "1234", as the assertion on score._chars shows.
        fixed.updateTail("1234");
        fixed.drawing(host.gl);
        assertEquals("Score 1234", new String(score._chars));
        // Identity comparison: the vertex buffer object is reused after the tail update, not
        // replaced.
        assertTrue(vertices == field(fixed, "_verticesBytes"));
        assertFalse(fixed.isDirty());
    }

    @Test
    public void aGlyphDrawnIntoItsOwnBitmapIsUploadedWhole() throws Exception {
        // A one-element array lets the lambda store the size of the upload it captures.
        final int[] uploaded = { 0 };
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("glTexSubImage2D")) {
                        // The ninth argument of glTexSubImage2D is the pixel buffer. Its remaining
                        // bytes are recorded, and the call is then passed on to host.gl.
                        uploaded[0] = ((Buffer) args[8]).remaining();
                    }
                    return method.invoke(host.gl, args);
                });
        BytesCanvas canvas = new BytesCanvas(64, 32, 1, false);
        Bitmap glyph = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setTextSize(10);
        canvas.draw(glyph, new char[] { 'A' }, 0, 1, 9, paint);
        canvas.load(font, gl, 1, 1, 10, 10);
        // 12 * 12 * 4 = 576 bytes, which is the whole 12x12 ARGB_8888 bitmap at 4 bytes per pixel,
        // not the 10x10 region passed to load.
        assertEquals(12 * 12 * 4, uploaded[0]);
    }
}
