package com.norsavio.game;

import static com.bradara.zombieburst.GameHost.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Environment;
import android.view.MotionEvent;

import com.bradara.zombieburst.GameHost;
import com.bradara.zombieburst.MainActivity;
import com.bradara.zombieburst.R;
import com.norsavio.game.anima.ITimeLine;
import com.norsavio.game.anima.SequenceAnima;
import com.norsavio.game.anima.TimeLine;
import com.norsavio.game.drawable.frames.NumberFrames;
import com.norsavio.game.drawable.frames.TileSetup;
import com.norsavio.game.drawable.frames.TimeFrame;
import com.norsavio.game.drawable.shapes.Circle;
import com.norsavio.game.drawable.shapes.CircleFan;
import com.norsavio.game.drawable.shapes.ColorCircle;
import com.norsavio.game.drawable.shapes.RectFan;
import com.norsavio.game.model.DynComponent;
import com.norsavio.game.model.GameContext;
import com.norsavio.game.particle.Particle;
import com.norsavio.game.particle.ParticleUtil;
import com.norsavio.game.scene.AbstractScene;
import com.norsavio.game.scene.MultipScene;
import com.norsavio.game.sound.MusicPlayer;
import com.norsavio.game.sound.Sound;
import com.norsavio.game.sound.SoundManagerMulThread;
import com.norsavio.game.sound.SoundManagerPlain;
import com.norsavio.game.textures.OpenGLImage;
import com.norsavio.game.textures.ResPath;
import com.norsavio.game.textures.Texture;
import com.norsavio.game.textures.WrapGLImage;
import com.norsavio.game.textures.utils.Filler;
import com.norsavio.game.textures.utils.PointBytes;
import com.norsavio.game.textures.utils.SimpleMatrix;
import com.norsavio.game.textures.utils.TransformMatrix;
import com.norsavio.game.ui.TransformArea;
import com.norsavio.game.widget.ContentAdapter;
import com.norsavio.game.widget.IListElement;
import com.norsavio.game.widget.ListAdapter;
import com.norsavio.game.widget.ScrollContent;
import com.norsavio.game.widget.ScrollList;
import com.norsavio.game.widget.Scrollable;
import com.norsavio.game.widget.TouchChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/** The engine's parts that the game does not call, run as a caller of the engine would. */
@RunWith(RobolectricTestRunner.class)
public class EngineJobsTest {
    private GameHost host;

    @Before
    public void start() throws Exception {
        host = GameHost.started();
    }

    private static SoundPool pool(Object manager) throws Exception {
        return (SoundPool) field(field(manager, "soundPool"), "_pool");
    }

    private static float[] floats(Object buffer, int count) throws Exception {
        float[] f = new float[count];
        ((ByteBuffer) buffer).duplicate().order(ByteOrder.nativeOrder()).asFloatBuffer().get(f);
        return f;
    }

    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /** The stand-in GL, following the x translation through the matrix stack in at[0]. */
    private GL10 following(final float[] at) {
        final ArrayDeque<Float> stack = new ArrayDeque<Float>();
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("glPushMatrix")) {
                        stack.push(at[0]);
                    } else if (method.getName().equals("glPopMatrix")) {
                        at[0] = stack.isEmpty() ? Float.NaN : stack.pop();
                    } else if (method.getName().equals("glTranslatef")) {
                        at[0] += (Float) args[0];
                    }
                    return method.invoke(host.gl, args);
                });
    }

    @Test
    public void engineSoundsLoadAndPlayThroughThePool() throws Exception {
        SoundManagerPlain plain = new SoundManagerPlain(4, 8);
        plain.init(host.activity, new Sound[] { new Sound(R.raw.button), new Sound(R.raw.go, true, 0.5f) }, 2);
        assertTrue(plain.playEffectSyn(0) != 0);
        assertTrue(shadowOf(pool(plain)).wasResourcePlayed(R.raw.button));
        plain.playEffect(1);
        assertFalse(shadowOf(pool(plain)).wasResourcePlayed(R.raw.go));
        plain.play();
        assertTrue(shadowOf(pool(plain)).wasResourcePlayed(R.raw.go));

        // a second request refused by the full queue before the thread drains it
        SoundManagerMulThread threaded = new SoundManagerMulThread(4, 1);
        threaded.init(host.activity, new Sound[] { new Sound(R.raw.select) }, 2);
        threaded.start();
        threaded.playEffect(0);
        threaded.playEffect(0);
        for (int i = 0; i < 100 && !shadowOf(pool(threaded)).wasResourcePlayed(R.raw.select); i++) {
            Thread.sleep(10);
        }
        assertTrue(shadowOf(pool(threaded)).wasResourcePlayed(R.raw.select));
        threaded.release();

        // a player never played is released without a stop from a state that refuses it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MusicPlayer music = new MusicPlayer(host.activity, "share.jpg");
        MediaPlayer player = (MediaPlayer) field(music, "_player");
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        music.release();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void snapRenderSavesTheNextFrameAsAPng() throws Exception {
        SnapRender render = new SnapRender(MainActivity._context, new Camera(0, 0));
        render.onSurfaceCreated(host.gl, null);
        render.onSurfaceChanged(host.gl, Screen._current.getWidth(), Screen._current.getHeight());
        render.onDrawFrame(host.gl);
        File dir = new File(Environment.getExternalStorageDirectory(), "gamestudio/snapgame");
        assertFalse(dir.exists());
        SnapRender.takeSnap();
        render.onDrawFrame(host.gl);
        render.onDrawFrame(host.gl);
        assertEquals(1, dir.list().length);
        Bitmap snap = BitmapFactory.decodeFile(dir.listFiles()[0].getPath());
        assertEquals(Screen._current.getWidth(), snap.getWidth());
        assertEquals(Screen._current.getHeight(), snap.getHeight());
    }

    @Test
    public void scrollListClicksDragsFlingsAndClipsToItsMask() throws Exception {
        final List<String> calls = new ArrayList<String>();
        GL10 recording = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    if (args != null && args.length == 1 && args[0] instanceof Integer && (Integer) args[0] == GL10.GL_STENCIL_TEST) {
                        calls.add(method.getName());
                    }
                    return method.invoke(host.gl, args);
                });
        final int[] clicked = { -1 };
        final List<IListElement> drawn = new ArrayList<IListElement>();
        ListAdapter<IListElement> adapter = new ListAdapter<IListElement>() {
            public IListElement getElement(final int pos) {
                return new IListElement() {
                    public void drawing(GL10 gl) {
                        calls.add("element");
                    }
                    public void onClick(float x, float y) {
                        clicked[0] = pos;
                    }
                    public void onSelect(float x, float y) {
                    }
                    public void onUnSelect(float x, float y) {
                    }
                };
            }
            public int getSize() {
                return 20;
            }
        };
        ScrollList<IListElement> list = new ScrollList<IListElement>(adapter,
                Scrollable.getLayoutParam(100, 200, 100, 40, 10));
        list.onTouch(50, 190, event(MotionEvent.ACTION_DOWN, 50, 190));
        list.onTouch(50, 190, event(MotionEvent.ACTION_UP, 50, 190));
        assertEquals(0, clicked[0]);

        list.onTouch(50, 50, event(MotionEvent.ACTION_DOWN, 50, 50));
        for (int y = 60; y <= 150; y += 15) {
            Thread.sleep(10);
            list.onTouch(50, y, event(MotionEvent.ACTION_MOVE, 50, y));
        }
        assertEquals(-(100 - 15), list.getScroll(), 0.001);
        list.onTouch(50, 150, event(MotionEvent.ACTION_UP, 50, 150));
        assertTrue(list.isScroll());
        Thread.sleep(100);
        list.drawing(recording);
        assertTrue(list.getScroll() < -85);
        assertEquals("glEnable", calls.get(0));
        assertEquals("element", calls.get(1));
        assertEquals("glDisable", calls.get(calls.size() - 1));

        final float[] touched = new float[1];
        ScrollContent content = new ScrollContent(Scrollable.getLayoutParam(100, 200, 100, 40, 10), new ContentAdapter() {
            public void onTouch(int pos, float x, float y, int action) {
                touched[0] = pos;
            }
            public void drawElement(GL10 gl, int pos) {
            }
            public float getRange(int pos) {
                return 40;
            }
            public int getSize() {
                return 20;
            }
        });
        content.onTouch(50, 50, event(MotionEvent.ACTION_DOWN, 50, 50));
        content.onTouch(50, 150, event(MotionEvent.ACTION_MOVE, 50, 150));
        assertEquals(-(100 - 15), content.getScroll(), 0.001);
        content.drawing(host.gl);

        // a row of 40 wide elements 10 apart: each is drawn from where it starts
        final float[] at = { 0 };
        final List<Float> starts = new ArrayList<Float>();
        Scrollable.LayoutParam row = Scrollable.getLayoutParam(200, 100, 40, 100, 10);
        row._horizontal = true;
        new ScrollContent(row, new ContentAdapter() {
            public void onTouch(int pos, float x, float y, int action) {
            }
            public void drawElement(GL10 gl, int pos) {
                starts.add(at[0]);
            }
            public float getRange(int pos) {
                return 40;
            }
            public int getSize() {
                return 20;
            }
        }).drawing(following(at));
        assertEquals(0, starts.get(0), 0.001);
        assertEquals(50, starts.get(1), 0.001);

        assertFalse(TouchChecker.getEmptyChecker().onTouch(50, 50, event(MotionEvent.ACTION_DOWN, 50, 50)));
    }

    @Test
    public void numberAndTimeFramesAndTileSetupLayOutDigits() throws Exception {
        // eleven tiles of 20 by 20 on a board image: the digits 0 to 9 and a colon
        OpenGLImage image = MainActivity._context.getTexture(196608)._nativeRef;
        Texture tiles = new Texture(image, 220, 20, 1, 11);
        tiles.setComponent(MainActivity._context.getComponentManager().findComponent(3));
        NumberFrames number = new NumberFrames(tiles, 2, 6);
        number.setNumber(407);
        assertArrayEquals(new int[] { 4, 0, 7 }, java.util.Arrays.copyOfRange(number._digits, 3, 6));
        assertEquals(3 * 6, field(number, "_pointcount"));
        assertEquals(3 * 20 + 2 * 2, number.getWidth(), 0);
        float[] uv = floats(field(number, "_textureBytes"), 12 * 3);
        assertEquals(4 * 20 / 512f, uv[12 * 0], 0.0001);
        assertEquals(7 * 20 / 512f, uv[12 * 2], 0.0001);

        TimeFrame time = new TimeFrame(tiles, 2, 6);
        time.setColon(10);
        time.setSeconds(75);
        time.drawing(host.gl);
        assertArrayEquals(new int[] { 1, 10, 1, 5 }, java.util.Arrays.copyOfRange(time._digits, 2, 6));
        time.setColon(3);
        time.setSeconds(42);
        time.drawing(host.gl);
        assertArrayEquals(new int[] { 0, 3, 4, 2 }, java.util.Arrays.copyOfRange(time._digits, 2, 6));

        TileSetup setup = new TileSetup(8, number);
        setup.clear();
        setup.appendNumHead(12);
        setup.appendHead(10);
        setup.appendNumHead(5);
        setup.flip();
        setup.flush();
        assertEquals(4 * 6, field(number, "_pointcount"));

        // tail appends go before what is there and read forward
        setup.empty();
        setup.appendCharTail(new char[] { '1', '2', '3' }, -'0');
        setup.appendStringTail("\u0004\u0005");
        setup.flush();
        uv = floats(field(number, "_textureBytes"), 12 * 5);
        int[] tilesShown = new int[5];
        for (int i = 0; i < 5; i++) {
            tilesShown[i] = Math.round(uv[12 * i] * 512 / 20);
        }
        assertArrayEquals(new int[] { 4, 5, 1, 2, 3 }, tilesShown);
    }

    @Test
    public void shapesAndParticlesBuildTheirBuffers() throws Exception {
        float[] circle = floats(field(new Circle(10, 4), "_verticesBytes"), 18);
        float[] expected = { 0, 0, 0, 0, 10, 0, 10, 0, 0, 0, -10, 0, -10, 0, 0, 0, 10, 0 };
        for (int i = 0; i < 18; i++) {
            assertEquals(expected[i], circle[i], 0.001);
        }
        float[] colours = floats(field(new ColorCircle(10, 4, 0xff336699), "_colorBuffer"), 24);
        assertEquals(0.2f, colours[20], 0.001);
        assertEquals(0.6f, colours[22], 0.001);
        assertEquals(1f, colours[23], 0.001);

        Texture texture = MainActivity._context.getTexture(196608);
        CircleFan fan = CircleFan.createFan(texture, 50, 8);
        float[] fanUv = floats(field(fan, "_textureBytes"), 2);
        assertEquals(texture.getTextureX(texture._width / 2), fanUv[0], 0.0001);
        RectFan rect = new RectFan(texture);
        assertFalse(rect._visiable);
        rect.setRadian(0, 360);
        assertEquals(6, field(rect, "_pointcount"));
        // a short sweep wholly in the third quadrant stays on the rectangle's edge
        rect.setRadian(200, 20);
        int fanPoints = (Integer) field(rect, "_pointcount");
        float[] fanVertices = floats(field(rect, "_verticesBytes"), 3 * fanPoints);
        for (int i = 0; i < fanPoints; i++) {
            assertTrue(fanVertices[3 * i] >= -0.001 && fanVertices[3 * i] <= texture._width + 0.001);
            assertTrue(fanVertices[3 * i + 1] >= -0.001 && fanVertices[3 * i + 1] <= texture._height + 0.001);
        }

        Particle particle = new Particle() {
            public void fillBuffer(ByteBuffer glbuffer) {
            }
            public void update(float stride) {
            }
        };
        particle.setWidth(10);
        particle.setHeight(20);
        particle.setScale(2, 1);
        particle.setPosition(100, 50);
        float[] corners = new float[8];
        ParticleUtil.transVertex(particle, corners);
        assertArrayEquals(new float[] { 100, 70, 100, 50, 120, 70, 120, 50 }, corners, 0.001f);
        byte[] triangles = new byte[72];
        ParticleUtil.toVectorTri(corners, triangles);
        float[] vertex = floats(ByteBuffer.wrap(triangles), 18);
        assertArrayEquals(new float[] { 100, 70, 0, 100, 50, 0, 120, 70, 0, 100, 50, 0, 120, 50, 0, 120, 70, 0 },
                vertex, 0.001f);

        PointBytes points = new PointBytes(4, 2);
        points.append(new float[] { 1, 2, 3, 4, 5, 6 }, 0);
        points.append(new float[] { 1, 2, 3, 4, 5, 6 }, 2);
        points.append(new float[] { 1, 2, 3, 4, 5, 6 }, 4);
        points.delete(1, 1);
        assertEquals(2, points.getPoints());
        ByteBuffer second = ByteBuffer.allocate(8);
        points.fill(1, second);
        assertEquals(5f, floats(second.rewind(), 1)[0], 0);

        // the point being written, after a whole one of three floats
        PointBytes building = new PointBytes(4, 3);
        building.append(new float[] { 1, 2, 3 }, 0);
        building.append(7, 0);
        building.append(8, 4);
        building.append(9, 8);
        byte[] current = new byte[12];
        assertEquals(12, building.fill(current, 0));
        assertArrayEquals(new float[] { 7, 8, 9 }, floats(ByteBuffer.wrap(current), 3), 0);
        ByteBuffer currentBuffer = ByteBuffer.allocate(12);
        building.fill(currentBuffer);
        assertArrayEquals(new float[] { 7, 8, 9 }, floats(currentBuffer.rewind(), 3), 0);
    }

    @Test
    public void fillersAndMatricesMapPointsBothWays() throws Exception {
        final byte[] vertices = new byte[24];
        final byte[] uvs = new byte[16];
        final byte[] shiftedUv = new byte[8];
        final TransformMatrix none = new TransformMatrix();
        none.identity();
        final TransformMatrix shift = new TransformMatrix();
        shift.identity();
        shift.translatef(10, 20, 0);
        final Texture texture = MainActivity._context.getTexture(196608);
        new Filler() {
            {
                addPoint(1, 2, 3, 4, 5);
                addPoint(6, 7, 8, 9, 10);
                appendV(0, new int[] { 0, 1 }, vertices);
                appendT(0, new int[] { 0, 1 }, uvs);
                addPoint(1, 2, none, shift, texture);
                appendT(2, shiftedUv, 0);
            }
        };
        assertArrayEquals(new float[] { 1, 2, 3, 6, 7, 8 }, floats(ByteBuffer.wrap(vertices), 6), 0);
        assertArrayEquals(new float[] { 4, 5, 9, 10 }, floats(ByteBuffer.wrap(uvs), 4), 0);
        assertArrayEquals(new float[] { texture.getTextureX(11), texture.getTextureY(22) },
                floats(ByteBuffer.wrap(shiftedUv), 2), 0.0001f);

        // turned a quarter, then moved: (1, 0) goes to (0, 11) and back
        SimpleMatrix matrix = new SimpleMatrix();
        matrix.rotate(90);
        matrix.translate(10, 0);
        float[] point = { 1, 0 };
        matrix.multiplyMV(point, 0, 2);
        assertArrayEquals(new float[] { 0, 11 }, point, 0.001f);
        SimpleMatrix back = new SimpleMatrix();
        matrix.getReverse(back);
        back.multiplyMV(point, 0, 2);
        assertArrayEquals(new float[] { 1, 0 }, point, 0.001f);
        matrix.multiplyMV(point, 0, 2);
        matrix.reverse();
        matrix.multiplyMV(point, 0, 2);
        assertArrayEquals(new float[] { 1, 0 }, point, 0.001f);
    }

    @Test
    public void sequenceStartsEachChildWhenItsTurnComes() {
        final List<String> started = new ArrayList<String>();
        ITimeLine[] steps = new ITimeLine[2];
        for (int i = 0; i < 2; i++) {
            final String name = "step " + i;
            steps[i] = new TimeLine(100) {
                public void start() {
                    started.add(name);
                }
            };
        }
        SequenceAnima sequence = new SequenceAnima(steps);
        sequence.start();
        sequence.update(150);
        assertEquals(java.util.Arrays.asList("step 0", "step 1"), started);
        sequence.update(150);
        assertTrue(sequence.isFinish());
    }

    @Test
    public void anInvisibleDrawableLeavesItsParentsMatrix() {
        float[] at = { 0 };
        GL10 gl = following(at);
        Circle dot = new Circle(10, 4);
        dot._visiable = false;
        gl.glPushMatrix();
        gl.glTranslatef(30, 0, 0);
        dot.startWith(gl);
        dot.endWith(gl);
        assertEquals(30, at[0], 0);
    }

    @Test
    public void transformAreaHitTestsInItsOwnTurnedAxes() {
        TransformArea area = new TransformArea() {
            protected void drawComponent(GL10 gl) {
            }
        };
        area.setPosition(100, 100);
        area.setDegree(90);
        float[] local = area.transform(100, 110);
        assertEquals(10, local[0], 0.001);
        assertEquals(0, local[1], 0.001);
    }

    @Test
    public void dynComponentSizesItsImagesToPowersOfTwo() throws Exception {
        DynComponent dyn = new DynComponent(host.activity, 9);
        Texture share = dyn.addTexture("share", ResPath.asset("share.jpg"));
        assertEquals(240, share._width, 0);
        assertEquals(256, ((WrapGLImage) share._nativeRef)._width);
        assertSame(share, dyn.addTexture("share", ResPath.asset("share.jpg")));
        MainActivity._context.loadComponent(dyn);
        host.frames(1);
        assertTrue(share._nativeRef._loaded);

        Texture title = dyn.replaceTexture("share", ResPath.asset("images/cover/title.png"));
        MainActivity._context.loadComponent(dyn);
        host.frames(1);
        assertFalse(share._nativeRef._loaded);
        assertTrue(title._nativeRef._loaded);

        MainActivity._context.getComponentManager().removeComponent(9);
        host.frames(1);
        assertFalse(title._nativeRef._loaded);
    }

    @Test
    public void multipSceneKeepsItsChildScenesStates() {
        GameContext context = MainActivity._context;
        MultipScene multip = new MultipScene(10, context);
        AbstractScene[] children = new AbstractScene[2];
        for (int i = 0; i < 2; i++) {
            children[i] = new AbstractScene(11 + i, context) {
                public void load(com.norsavio.game.model.ComponentManager m) {
                }
                public void unload(com.norsavio.game.model.ComponentManager m) {
                }
                public void update(GameContext c) {
                }
                public void render(GL10 gl) {
                }
                public void onChange(GameContext c, float w, float h) {
                }
                public boolean onTouch(float x, float y, MotionEvent e) {
                    return false;
                }
            };
            context.register(children[i]);
        }
        multip.addScene(children[0], 1);
        multip.addScene(children[1], 2, 2);
        context.register(multip);
        context.showScene(10);
        host.frames(1);
        assertSame(multip, context.currentScene());
        assertTrue(children[0].isResume());
        assertTrue(children[1].isPaused());
        host.frames(2);
        assertTrue(children[0].getTime() > 0);
        assertEquals(0, children[1].getTime());
        context.showScene(0);
        host.frames(1);
        assertEquals(3, children[0].getSceneState());
        assertTrue(children[1].isPaused());
    }
}
