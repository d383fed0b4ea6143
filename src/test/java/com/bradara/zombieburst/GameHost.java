package com.bradara.zombieburst;

import android.content.ComponentName;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norsavio.game.GLRender;
import com.norsavio.game.Screen;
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
        activity.setRequestedOrientation(activity.getPackageManager()
                .getActivityInfo(new ComponentName(activity, MainActivity.class), 0).screenOrientation);
        controller.create().start().resume().visible();
        Field field = MainActivity.class.getDeclaredField("_render");
        field.setAccessible(true);
        render = (GLRender) field.get(activity);
        render.onSurfaceCreated(gl, null);
        render.onSurfaceChanged(gl, Screen._current.getWidth(), Screen._current.getHeight());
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

    /** A tap at the point of the screen given as fractions of its width and height. */
    public void tapAt(float fx, float fy) {
        GameContext c = MainActivity._context;
        tap(c.toWorldX_p(fx), c.toWorldY_p(fy));
    }

    public void touch(int action, float x, float y) {
        float scale = Screen._current.getWidth() / MainActivity._context.getWidth();
        float px = (x - MainActivity._context.toWorldX_p(0)) * scale;
        float py = (MainActivity._context.toWorldY_p(1) - y) * scale;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
        View view = activity.findViewById(R.id.gl_view);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public int scene() {
        return MainActivity._context.currentScene()._id;
    }
}
