package com.bradara.zombieburst;

import android.content.ComponentName;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.bradara.game.jewel.Jewel;
import com.bradara.game.jewel.JewelFactory;
import com.bradara.game.panel.JewelExplosion;
import com.bradara.game.panel.Jewels;
import com.bradara.game.scene.Game;
import com.norsavio.game.GLRender;
import com.norsavio.game.Screen;
import com.norsavio.game.drawable.LayoutSupport;
import com.norsavio.game.model.GameContext;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import glstandin.StandInGL10;

/**
 * Plays the system's part for MainActivity: starts it as Android would, with the orientation the
 * manifest asks for, and plays the GL thread on its renderer with the GL10 stand-in.
 */
public class GameHost {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final GLRender render;
    public final GL10 gl = StandInGL10.create();

    public GameHost() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class);
        activity = controller.get();
        // Set before create() so the activity is created in the orientation its manifest entry
        // asks for, as it would be when launched on a device.
        activity.setRequestedOrientation(activity.getPackageManager()
                .getActivityInfo(new ComponentName(activity, MainActivity.class), 0).screenOrientation);
        controller.create().start().resume().visible();
        // The renderer is read from the activity's private field "_render"; renaming that field
        // breaks every test built on this host.
        render = (GLRender) field(activity, "_render");
        // The renderer is driven by hand: surface created, then changed to the screen's size, in
        // the order GLSurfaceView calls them.
        render.onSurfaceCreated(gl, null);
        render.onSurfaceChanged(gl, Screen._current.getWidth(), Screen._current.getHeight());
    }

    /** The game started with a fixed step for every frame, after its first two frames. */
    public static GameHost started() throws Exception {
        // Set before the host is built, so the context sees it from the first frame.
        GameContext.debug = true;
        GameHost host = new GameHost();
        host.frames(2);
        return host;
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            render.onDrawFrame(gl);
        }
    }

    /** A tap at the given point of the game's world, sent through the GL view as pixels. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void touch(int action, float x, float y) {
        // Screen pixels per world unit; a screen 960 wide over a world 480 wide gives 2.
        float scale = Screen._current.getWidth() / MainActivity._context.getWidth();
        float px = (x - MainActivity._context.toWorldX_p(0)) * scale;
        // World y grows upward and pixel y downward, so y is measured down from the world's top
        // edge. With the top at 800 and scale 2, y = 700 becomes pixel 200.
        float py = (MainActivity._context.toWorldY_p(1) - y) * scale;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
        View view = activity.findViewById(R.id.gl_view);
        view.dispatchTouchEvent(event);
        // Recycled only after dispatch, since the view may still read it until then.
        event.recycle();
    }

    /** A tap on the middle of the drawable held in the named field of owner. */
    public void tapOn(Object owner, String field) throws Exception {
        LayoutSupport view = (LayoutSupport) field(owner, field);
        tap(view.toWorldX_p(0.5f), view.toWorldY_p(0.5f));
    }

    /** The tap on scene id's drawable in the named field, then two frames. */
    public void press(int scene, String field) throws Exception {
        tapOn(MainActivity._context.getScene(scene), field);
        frames(2);
    }

    /** A tap on the game's pause, hint, resume or exit button, then two frames. */
    public void pressInGame(String button) throws Exception {
        // The in-game buttons are fields of the scene's "_buttons" object, not of the scene
        // itself.
        tapOn(field(MainActivity._context.getScene(2), "_buttons"), button);
        frames(2);
    }

    /**
     * From the title, through the mode menu, onto the board in the mode whose button is named,
     * until the board has settled after the level's start; then no bomb is left on it.
     */
    public void startGame(String mode) throws Exception {
        press(0, "_start");
        press(1, mode);
        // The result is not checked here; tests that need the level start to have ended assert it
        // themselves.
        framesUntil(() -> !Game._isLevelBegin, 500);
        settle();
        // Done after settling, so bombs dealt at the start are gone before craft, which recolours
        // plain jewels only.
        unbomb();
    }

    /**
     * Renders frames until the board, the score and the panels have all come to rest and the
     * board has been checked for moves, or until a new level begins.
     */
    public void settle() {
        int level = Game._levelNum;
        // && binds tighter than ||, so a change of level ends the wait on its own, whatever state
        // the new board is in.
        framesUntil(() -> Game._levelNum != level || !Game._isUpdateJewels && !Jewels._isDisappearReset && !JewelExplosion._isBigExplosion
                && Game._scoreForDisplay == Game._scoreNum && !Game._isLevelComplete && !Game._isNoMove
                && !Game._endlessReset && still() && !movesUnchecked(), 1000);
    }

    private static boolean movesUnchecked() {
        try {
            Object scene = MainActivity._context.currentScene();
            // Only the board scene has the flag; any other scene counts as checked.
            return scene instanceof Game && (Boolean) field(field(scene, "_jewels"), "_judgeNoMove");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean still() {
        for (Jewel[] row : Jewels._jewels) {
            for (Jewel j : row) {
                // An offset under 0.01 counts as at rest, which allows for float drift at the end
                // of a fall.
                if (j.isMoving() || j.isExchange() || j.getOffsety() > 0.01) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Taps two cells in turn, then renders until the swap has been judged: a line is cleared, a
     * five-in-one bomb has gone off, or the jewels are back at rest.
     */
    public void swap(int[] cells) {
        tapCell(cells[0], cells[1]);
        // One frame between the taps, so the first cell is selected before the second tap arrives.
        frames(1);
        tapCell(cells[2], cells[3]);
        frames(2);
        framesUntil(() -> Game._isUpdateJewels || still(), 300);
    }

    /** A swap of two neighbouring cells that makes a line of three, or null: {row, col, row, col}. */
    public static int[] findMove() {
        // The board is always 8 by 8 here.
        int[][] g = new int[8][8];
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                for (int d = 0; d < 2; d++) {
                    // d = 0 tries the neighbour to the right, d = 1 the one below; pairs past the
                    // edge are skipped.
                    int r2 = r + d, c2 = c + 1 - d;
                    if (r2 > 7 || c2 > 7) {
                        continue;
                    }
                    // The grid is copied afresh for each trial, so an earlier trial swap never
                    // leaks into this one.
                    for (int i = 0; i < 64; i++) {
                        g[i / 8][i % 8] = Jewels._jewels[i / 8][i % 8].getColor();
                    }
                    g[r][c] = Jewels._jewels[r2][c2].getColor();
                    g[r2][c2] = Jewels._jewels[r][c].getColor();
                    for (int i = 0; i < 8; i++) {
                        // j stops at 5 so that j + 2 stays within 7. Row i and column i are
                        // checked in the same pass, and a line already on the board also counts.
                        for (int j = 0; j < 6; j++) {
                            if (g[i][j] == g[i][j + 1] && g[i][j] == g[i][j + 2]
                                    || g[j][i] == g[j + 1][i] && g[j][i] == g[j + 2][i]) {
                                return new int[] { r, c, r2, c2 };
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Colours the plain jewels of the board (r + 2c) % 6, which leaves no line and no move, and
     * gives colour 6 to the cells named as {row, col} and to three cells at the top left, whose
     * move keeps the game from running out of moves.
     */
    public static void craft(int[]... sixes) {
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                if (Jewels._jewels[r][c].getClass() == Jewel.class) {
                    // Neighbours in a row differ by 2 mod 6 and in a column by 1 mod 6, so no
                    // three touching cells share a colour. Row 0 reads 0, 2, 4, 0, 2, 4, 0, 2.
                    Jewels._jewels[r][c].setColor((r + 2 * c) % 6);
                }
            }
        }
        // Colour 6 lies outside the pattern's 0 to 5, so sixes match only each other. Swapping (1,
        // 2) with (0, 2) puts three sixes in row 0.
        for (int[] cell : new int[][] { { 0, 0 }, { 0, 1 }, { 1, 2 } }) {
            Jewels._jewels[cell[0]][cell[1]].setColor(6);
        }
        for (int[] cell : sixes) {
            Jewels._jewels[cell[0]][cell[1]].setColor(6);
        }
    }

    /** Puts plain jewels of the same colour in place of the bombs on the board. */
    public static void unbomb() {
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                Jewel j = Jewels._jewels[r][c];
                if (j.getClass() != Jewel.class) {
                    // A new object takes the cell, so any reference still held to the bomb no
                    // longer points into the board.
                    Jewels._jewels[r][c] = JewelFactory.createJewel(MainActivity._context, r, c, j.getColor());
                }
            }
        }
    }

    /** Colours the whole board (r + 2c) % 6, bombs replaced: no line and no move. */
    public static void craftNoMove() {
        // Unbombed first, so every cell is recoloured, with no sixes left.
        unbomb();
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                Jewels._jewels[r][c].setColor((r + 2 * c) % 6);
            }
        }
    }

    /** The named field of owner, or of the class owner when it is one, declared there or above. */
    public static Object field(Object owner, String name) throws Exception {
        // The first class up the chain that declares the name wins. A name found nowhere ends in a
        // NullPointerException once the walk passes Object.
        for (Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass(); ; type = type.getSuperclass()) {
            for (Field f : type.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    // When owner is a Class, the field is read as static.
                    return f.get(owner instanceof Class ? null : owner);
                }
            }
        }
    }

    /** A tap on the board's cell at row r (0 at the top) and column c. */
    public void tapCell(int r, int c) {
        // The board spans the world's width and sits at its top. With a width of 480 the cell is
        // 60, and cell (0, 0) is tapped at (30, height − 30).
        float cell = MainActivity._context.getWidth() / 8;
        tap((c + 0.5f) * cell, MainActivity._context.getHeight() - (r + 0.5f) * cell);
    }

    /** The Back key through the activity, then two frames. */
    public void back() {
        // Sent to the activity's onKeyDown rather than through a view.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frames(2);
    }

    /** Renders frames until the condition holds, at most limit of them; says if it came to hold. */
    public boolean framesUntil(java.util.function.BooleanSupplier done, int limit) {
        // The condition is checked before each frame; if it already holds, no frame is rendered.
        for (int i = 0; i < limit && !done.getAsBoolean(); i++) {
            render.onDrawFrame(gl);
        }
        return done.getAsBoolean();
    }

    public int scene() {
        // Scenes used by the tests: 0 title, 1 mode menu, 2 board, 3 game over.
        return MainActivity._context.currentScene()._id;
    }
}
