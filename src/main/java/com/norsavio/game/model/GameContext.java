/*
 * Central game state handed to scenes. It wraps the Android context and Handler, a camera, a
 * SceneManager, a ComponentManager, a TextPool and a string-keyed object map. Most scene and
 * texture calls are forwarded to those managers, and the createFrameArray overloads build Frames
 * from consecutive or listed texture ids. update(now) drives the clock: it syncs the current
 * scene, measures the clamped time since the last frame and adds it to the total that ITimerLine
 * exposes, while setCamera and onChange fill the inherited layout fields from the camera.
 */
package com.norsavio.game.model;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.norsavio.game.Camera;
import com.norsavio.game.drawable.AbstractDrawable;
import com.norsavio.game.drawable.LayoutSupport;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.font.TextPool;
import com.norsavio.game.scene.AbstractScene;
import com.norsavio.game.textures.Texture;

import java.util.HashMap;
import java.util.Map;

public class GameContext extends LayoutSupport implements ITimerLine {
    /**
     * When true, update uses the fixed step instead of wall-clock time.
     */
    public static boolean debug = false;
    /**
     * Frame cost in milliseconds that update uses while debug is on.
     */
    public static int step = 50;
    /**
     * Upper bound on one frame's cost in milliseconds, so a long stall advances the game by at
     * most this much.
     */
    public static final int MAX_STEP = 100;

    private Map<String, Object> _datas;
    protected Camera _camera;
    private SceneManager _controller;
    protected boolean _isPaused;
    private boolean _hasFocus;
    private ComponentManager _compontMgr;

    private TextPool _pool;

    protected Context _context;
    protected Handler _handler;

    private long _cost;
    private long _prev;
    private float _stride;

    private long _totaltime;

    /**
     * Component 0 is loaded first because the TextPool is built from texture 0. This constructor
     * leaves _camera unset, so setCamera must run before any method that reads it. Because it
     * starts paused, the first update measures zero elapsed time.
     */
    public GameContext(Activity context, Handler handler, SceneManager.SceneChangeListener listener, ComponentManager coms) {
        _context = context;
        _handler = handler;
        _datas = new HashMap<String, Object>();
        _compontMgr = coms;

        loadComponent(0);

        _pool = new TextPool(getTexture(0));
        _controller = new SceneManager(this, listener, coms);
        _isPaused = true;
    }

    public GameContext(Activity context, Handler handler,
                       SceneManager.SceneChangeListener listener,
                       Camera camera,
                       ComponentManager coms) {
        this(context, handler, listener, coms);
        setCamera(camera);
    }

    /**
     * Copies the camera size and turns its left and bottom edges into the center offset; for
     * example, left -400 and bottom -240 give _centerx 400 and _centery 240.
     */
    public void setCamera(Camera camera) {
        _camera = camera;
        _width = _camera.getWidth();
        _height = _camera.getHeight();

        _centerx = -_camera.getLeft();
        _centery = -_camera.getBottom();
    }

    public void putObject(String key, Object data) {
        _datas.put(key, data);
    }

    public Object getObject(String key) {
        return _datas.get(key);
    }

    public void register(AbstractScene scene) {
        _controller.register(scene);
    }

    public void remove(int sceneid) {
        _controller.remove(sceneid);
    }

    public void showScene(int sceneid) {
        _controller.showScene(sceneid);
    }

    public AbstractScene getScene(int sceneid) {
        return _controller.getScene(sceneid);
    }

    public void iniCurrent(int sceneid) {
        _controller.initCurrent(sceneid);
    }

    public AbstractScene currentScene() {
        return _controller.getCurrent();
    }

    public TextPool getTextPool() {
        return _pool;
    }

    public void clearText() {
        _pool.resign();
    }

    /**
     * One array shared by all instances and returned directly, so each getScreenPoint call
     * overwrites the previous result; copy the values out before the next call.
     */
    final static float _tempPoint[] = new float[2];

    public float[] getScreenPoint(float paramx, float paramy) {
        _tempPoint[0] = toWorldX_p(paramx);
        _tempPoint[1] = toWorldY_p(paramy);

        return _tempPoint;
    }

    public void fillScreen(Frame background) {
        Texture t = background.getTexture();

        // When the texture is wider than about 5:3, one uniform scale fits the camera height,
        // which keeps the aspect and lets the image overflow sideways. A 1000x500 texture on a
        // camera 480 high gets scale 0.96, so it is about 960 wide. Otherwise each axis is
        // stretched to the camera.
        if (t._width / t._height > 1.6666666F) {
            float scale = _camera.getHeight() / t._height;
            background.setScale(scale);
        } else {
            background.setScale(_camera.getWidth() / t._width, _camera.getHeight() / t._height);
        }
    }

    public void fillScreenWidth(Frame background) {
        Texture t = background.getTexture();

        // Stretches only horizontally; the vertical scale stays at 1.
        background.setScale(_camera.getWidth() / t._width, 1);
    }

    public void setFocus(boolean b) {
        _hasFocus = b;
    }

    public boolean hasFocus() {
        return _hasFocus;
    }


    /**
     * Same rule as fillScreen(Frame), with the size supplied by the caller.
     */
    public void fillScreen(AbstractDrawable background, float textureWidth, float textureHeight) {
        if (textureWidth / textureHeight > 1.6666666F) {
            float scale = _camera.getHeight() / textureHeight;
            background.setScale(scale);
        } else {
            background.setScale(_camera.getWidth() / textureWidth, _camera.getHeight() / textureHeight);
        }
    }

    /**
     * The layout is recomputed from the camera, not from the width and height arguments, before
     * the scene manager is told of the change.
     */
    public void onChange(int width, int height) {
        _width = _camera.getWidth();
        _height = _camera.getHeight();

        _centerx = -_camera.getLeft();
        _centery = -_camera.getBottom();
        _controller.onChange(_width, _height);
    }

    public void fitScreen(Frame background) {
        Texture t = background.getTexture();

        background.setScale(_camera.getWidth() / t._width, _camera.getHeight() / t._height);
    }

    public float mapTouchX(float x) {
        return _camera.mappingX(x);
    }

    public float mapTouchY(float y) {
        return _camera.mappingY(y);
    }

    public Texture getTexture(int description) {
        return _compontMgr.getGLTexture(description);
    }

    public Frame createFrame(int textureid) {
        Texture t = _compontMgr.getGLTexture(textureid);

        return new Frame(t);
    }

    public Frame createFrame(int textureid, float alinex, float aliney) {
        Texture t = _compontMgr.getGLTexture(textureid);
        Frame f = new Frame(t);
        f.aline(alinex, aliney);

        return f;
    }

    /**
     * Builds frames for textureid, textureid+1, up to textureid+length-1.
     */
    public Frame[] createFrameArray(int textureid, int length) {
        Frame fs[] = new Frame[length];
        for (int i = 0; i < length; i++) {
            fs[i] = new Frame(_compontMgr.getGLTexture(textureid + i));
        }

        return fs;
    }

    public void createFrameArray(Frame dest[], int deststart, int textureid, int length) {
        for (int i = 0; i < length; i++) {
            dest[deststart + i] = new Frame(_compontMgr.getGLTexture(textureid + i));
        }
    }

    /**
     * Static variant that reads textures from the given component instead of the component
     * manager.
     */
    public static Frame[] createFrameArray(Component textures, int textureid, int length) {
        Frame fs[] = new Frame[length];
        for (int i = 0; i < length; i++) {
            fs[i] = new Frame(textures.getGLTexture(textureid + i));
        }

        return fs;
    }

    public Frame[] createFrameArray(int ids[]) {
        int length = ids.length;
        Frame fs[] = new Frame[length];
        for (int i = 0; i < length; i++) {
            fs[i] = new Frame(_compontMgr.getGLTexture(ids[i]));
        }

        return fs;
    }

    public Frame[] createFrameArray(int ids[], float percentx, float percenty) {
        int length = ids.length;
        Frame fs[] = new Frame[length];
        for (int i = 0; i < length; i++) {
            fs[i] = new Frame(_compontMgr.getGLTexture(ids[i]));
            fs[i].aline(percentx, percenty);
        }

        return fs;
    }

    public void createFrameArray(Frame dest[], int deststart, int ids[], float percentx, float percenty) {
        int length = ids.length;
        for (int i = 0; i < length; i++) {
            dest[deststart + i] = new Frame(_compontMgr.getGLTexture(ids[i]));
            dest[deststart + i].aline(percentx, percenty);
        }
    }

    /**
     * ids is the first texture id; this delegates with start 0.
     */
    public Frame[] createFrameArray(int ids, int length, float percentx, float percenty) {
        return createFrameArray(ids, 0, length, percentx, percenty);
    }

    public void createFrameArray(Frame dest[], int deststart, int ids, int length, float percentx, float percenty) {
        createFrameArray(dest, deststart, ids, 0, length, percentx, percenty);
    }

    /**
     * Texture ids run upward from ids + start, and every frame is aligned by the same percentages.
     */
    public Frame[] createFrameArray(int ids, int start, int length, float percentx, float percenty) {
        Frame fs[] = new Frame[length];
        for (int i = 0; i < length; i++) {
            fs[i] = new Frame(_compontMgr.getGLTexture(ids + start + i));
            fs[i].aline(percentx, percenty);
        }

        return fs;
    }

    public void createFrameArray(Frame dest[], int deststart, int ids, int start, int length, float percentx, float percenty) {
        for (int i = 0; i < length; i++) {
            dest[deststart + i] = new Frame(_compontMgr.getGLTexture(ids + start + i));
            dest[deststart + i].aline(percentx, percenty);
        }
    }

    public Frame[] createFrameArray(int ids, int start, int length) {
        Frame fs[] = new Frame[length];
        for (int i = 0; i < length; i++) {
            fs[i] = new Frame(_compontMgr.getGLTexture(ids + start + i));
        }

        return fs;
    }

    public Texture[] getTextures(int start, int length) {
        Texture ts[] = new Texture[length];
        for (int i = 0; i < length; i++) {
            ts[i] = getTexture(start + i);
        }

        return ts;
    }

    public void addComponent(Component comp) {
        _compontMgr.addComponent(comp);
    }

    public void removeComponent(int compid) {
        _compontMgr.removeComponent(compid);
    }

    public void loadComponent(int componentid) {
        _compontMgr.loadComponent(componentid);
    }

    public void loadComponent(Component component) {
        _compontMgr.loadComponent(component);
    }

    public void unloadComponent(int id) {
        _compontMgr.unloadComponent(id);
    }

    public ComponentManager getComponentManager() {
        return _compontMgr;
    }

    /**
     * Synchronized on this instance, so that calls from two threads do not interleave. The scene
     * is synced before any timing. After pause(), _prev is reset to now so the first frame costs
     * 0. Otherwise the cost is clamped to [0, MAX_STEP]: prev 1000 and now 1250 give 250, clamped
     * to 100, so the stride is 0.1. The total time grows by the clamped cost, not by wall time.
     */
    public synchronized long update(long now) {
        _controller.synCurrentScene();

        if (_isPaused) {
            _prev = now;
            _isPaused = false;
        }

        if (debug) {
            _cost = step;
            _prev = now;
        } else {
            _cost = now - _prev;
            _prev = now;

            if (_cost < 0) {
                _cost = 0;
            } else if (_cost > MAX_STEP) {
                _cost = MAX_STEP;
            }
        }

        _stride = (float) _cost / 1000F;

        timepass(_cost);

        return _cost;
    }

    public long getCost() {
        return _cost;
    }

    public float getStride() {
        return _stride;
    }

    /**
     * Only sets the flag; the next update restarts the frame baseline.
     */
    public void pause() {
        _isPaused = true;
    }

    /**
     * Resets the cost, reloads the scenes, marks the components dirty and clears pooled text.
     * _isPaused is cleared by the next update, not here.
     */
    public void resume() {
        _cost = 0;
        _controller.reload();
        _compontMgr.dirty();
        clearText();
    }

    public long getTime() {
        return _totaltime;
    }

    public void resetTime() {
        _totaltime = 0;
    }

    public void timepass(long ms) {
        _totaltime += ms;
    }

    /**
     * Sets the baseline, so the next update measures its cost from point instead of from the
     * previous frame.
     */
    public void jump(long point) {
        _prev = point;
    }

    public AssetManager getAssets() {
        return _context.getAssets();
    }

    public Resources getResources() {
        return _context.getResources();
    }

    public Context getContext() {
        return _context;
    }

    /**
     * cmd, para0 and para1 become the Message's what, arg1 and arg2, and the message is handled on
     * the Handler's thread.
     */
    public void sendMessage(int cmd, int para0, int para1) {
        Message message = _handler.obtainMessage(cmd, para0, para1);
        _handler.sendMessage(message);
    }

    public void sendMessage(int cmd) {
        Message message = _handler.obtainMessage(cmd, 0, 0);
        _handler.sendMessage(message);
    }

    public void sendMessage(int cmd, int para0) {
        Message message = _handler.obtainMessage(cmd, para0, 0);
        _handler.sendMessage(message);
    }

    /**
     * para0 is carried as the Message's obj.
     */
    public void sendMessage(int cmd, Object para0) {
        Message message = _handler.obtainMessage(cmd, para0);
        _handler.sendMessage(message);
    }

    /**
     * Returns whatever the current scene's onBackPressed reports.
     */
    public boolean onBackPressed() {
        return currentScene().onBackPressed(this);
    }
}
