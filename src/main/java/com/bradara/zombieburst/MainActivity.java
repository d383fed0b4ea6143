/*
 * Sets up the game's only activity. It reads saved flags from shared preferences, builds the
 * component manager and game context, registers the four scenes starting on the cover, and hosts a
 * continuously rendering GL surface with an ad strip along the bottom. Each touch is mapped into
 * game coordinates and handed to the current scene. Then any button name left in the static
 * _buttonName is acted on and cleared. Static fields hold the shared context, preferences and
 * sound manager. Lifecycle callbacks pause and resume the context and GL view together, and the
 * back key goes to the context first.
 */
package com.bradara.zombieburst;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.AdsApi;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.norsavio.game.AbstractGameActivity;
import com.norsavio.game.Camera;
import com.norsavio.game.GLConfigChooser;
import com.norsavio.game.GLRender;
import com.norsavio.game.LayoutFactory;
import com.norsavio.game.Screen;
import com.norsavio.game.model.ComponentManager;
import com.norsavio.game.model.GameContext;
import com.norsavio.game.model.SceneManager;
import com.norsavio.game.scene.AbstractScene;
import com.fourlogiclabs.revmodule.AdView;
import com.bradara.ComponentFactory;
import com.bradara.game.constant.GameModelConstant;
import com.bradara.game.constant.SceneConstant;
import com.bradara.game.jewel.Resources;
import com.bradara.game.scene.ChooseModel;
import com.bradara.game.scene.Cover;
import com.bradara.game.scene.Game;
import com.bradara.game.scene.GameOver;
import com.bradara.game.util.SoundManager;
import com.wf.api.WFTracking;

public class MainActivity extends AbstractGameActivity implements Handler.Callback,
        View.OnTouchListener, SceneManager.SceneChangeListener {

    private GLSurfaceView _glSurfaceView;
    private GLRender _render;
    public static float _scaleX = 1F;
    public static float _scaleY = 1F;
    /**
     * Shared statically so that code without a reference to this activity can reach the same
     * context the scenes were registered with.
     */
    public static GameContext _context;
    public static ComponentManager _compMgr;
    private AdView _adView;

    // scene
    private Cover _cover;
    private ChooseModel _chooseModel;
    private Game _game;
    private GameOver _gameOver;
    public static SharedPreferences _prefs;
    public static SoundManager _soundManager;
    /**
     * Loaded from the "SavedGame" preference in onCreate and false when that key was never
     * written.
     */
    public static boolean _hasSavedGame = false;
    public static boolean _isMusicOn = true;

    /**
     * Read and cleared by dealAssistButtons after every touch; only "share" on the cover or game
     * over scene does anything.
     */
    public static String _buttonName;

    public boolean _promote = true;
    public int _promoteIndex = 0;
    /**
     * Set when handleMessage receives message 1.
     */
    protected boolean _prompt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdsApi.start(getApplicationContext());
        super.onCreate(savedInstanceState);

        // The same camera goes to both the game context and the renderer, so touch mapping and
        // drawing use one view of the scene.
        Camera camera = new Camera(0, 0);

        // Missing keys fall back to defaults: no saved game, and music on.
        _prefs = this.getSharedPreferences("JEWELSSAVE", Context.MODE_PRIVATE);
        _hasSavedGame = _prefs.getBoolean("SavedGame", false);
        _isMusicOn = _prefs.getBoolean("Music", true);
        _compMgr = ComponentFactory.createCompMgr(this);
        // The Handler is created on the main thread, so messages sent through it are delivered to
        // handleMessage there.
        _context = new GameContext(this, new Handler(this), this, camera, _compMgr);
        Resources.init(_context);
        _cover = new Cover(SceneConstant.COVER, _context, _isMusicOn);
        _context.register(_cover);
        
        _chooseModel = new ChooseModel(SceneConstant.CHOOSEMODEL, _context);
        _context.register(_chooseModel);

        _game = new Game(SceneConstant.GAME, _context);
        _context.register(_game);

        _gameOver = new GameOver(SceneConstant.GAME_OVER, _context, this);
        _context.register(_gameOver);

        // The cover becomes current before onChange gives the scenes the screen size, so layout is
        // done before the renderer draws a frame.
        _context.iniCurrent(SceneConstant.COVER);
        _context.onChange(Screen._current.getWidth(),
                Screen._current.getHeight());
        _render = new GLRender(_context, camera);

        _glSurfaceView = new GLSurfaceView(this);
        GLConfigChooser eglChooser = new GLConfigChooser();
        eglChooser.addConfig(5, 6, 5, 0, 0, 1);
        eglChooser.addConfig(4, 4, 4, 0, 0, 1);
        eglChooser.addConfig(4, 4, 4, 0, 0, 0);
        _glSurfaceView.setEGLConfigChooser(eglChooser);
        _glSurfaceView.setRenderer(_render);
        _glSurfaceView.setOnTouchListener(this);
        // Frames are drawn constantly rather than only when requested.
        _glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        LayoutFactory factory = LayoutFactory.gen(this).addFullScreenView(
                _glSurfaceView, R.id.gl_view);

        RelativeLayout adParentView = new RelativeLayout(this);
        // A 75 dp strip converted to pixels; on a 320 dpi screen that is 75 * 2 = 150 px.
        int paddingDp = (int) convertDpToPixel(75, getApplicationContext());
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, paddingDp);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.ad_area);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.ad_area);
        adParentView.setLayoutParams(adParams);
        adParentView.setGravity(Gravity.BOTTOM);
        adParentView.setId(R.id.ad_area);
        _adView = genAdView(adParentView);
        adParentView.addView(_adView);

        RelativeLayout layout = factory.root();
        layout.addView(adParentView);
        this.setContentView(layout);

        _soundManager = SoundManager.getInstance(this);

        // Volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // View.SYSTEM_UI_FLAG_LOW_PROFILE only exists from API 14.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            _glSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

        String appId = "68747470733A2F2";
        String appSignature ="F632E346C6F6769636C6162732E636F6D";
        Chartboost.startWithAppId(this, appId, appSignature);

        // Logging is set to its most verbose level, ALL.
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        Chartboost.onCreate(this);


    }

    /**
     * Scales by the density relative to the 160 dpi baseline; for example, 10 dp on a 480 dpi
     * screen gives 10 * 3 = 30 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        android.content.res.Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    private AdView genAdView(View parentView) {
        return new AdView(parentView, "match3zombie", "000000", "FFFFFF");
    }

    @Override
    public void onSceneChange(AbstractScene pre, AbstractScene current) {
        // Only the cover is repositioned when it is entered; other scene changes need no work
        // here.
        if(current._id==SceneConstant.COVER)
        {
            Cover cover = (Cover) current;
            cover.setPosition(_context);
        }


    }

    @Override
    public int onSceneShow(int id) {
        // The requested scene id is returned unchanged.
        return id;
    }

    /**
     * Message 1 comes from the game over scene when it wants the player prompted.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Any other message is left unhandled by returning false.
        if (msg.what == 1) {
            _prompt = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Raw view coordinates are mapped into game space before the scene sees them.
        float x = _context.mapTouchX(event.getX());
        float y = _context.mapTouchY(event.getY());
        _context.currentScene().onTouch(x, y, event);

        // Runs after the scene has handled the touch, so a button name set during this event is
        // acted on in the same event. Returning true consumes every touch.
        dealAssistButtons();
        return true;
    }

    private void dealAssistButtons() {
        if (_buttonName == null) {
            return;
        } else if (_context.currentScene()._id == SceneConstant.COVER) {
            // Share
            if (_buttonName.equals("share")) {
                // From the cover the image alone is shared, with the Empty message type; if the
                // copy failed the path is null and only text is sent.
                String file = ShareFileUtil.getShareFileFromAsset(this, "share.jpg");
                ShareUtil.share(this, file);
            }
        } else if (_context.currentScene()._id == SceneConstant.GAME_OVER) {
            if (_buttonName.equals("share")) {
                // gameModel
                String gameModelText = null;
                // An unknown mode leaves gameModelText null, so the score-and-mode text gets a
                // null section name.
                switch (Game._gameModel) {
                case GameModelConstant.ACTION:
                    gameModelText = "Action";
                    break;
                case GameModelConstant.CLASSIC:
                    gameModelText = "Classic";
                    break;
                case GameModelConstant.ENDLESS:
                    gameModelText = "Endless";
                    break;
                default:
                    break;
                }
                String file = ShareFileUtil.getShareFileFromAsset(this, "share.jpg");
                // The score goes out as a string, for example 1200 becomes "1200".
                ShareUtil.share(this, String.valueOf(Game._scoreNum), gameModelText, file);
            }
        }
        // Cleared whatever its value, so each tap acts at most once and unknown names are dropped.
        _buttonName = null;
    }

    @Override
    protected String getAppName() {
        return getString(R.string.app_name);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        Log.d("debug", "onStop");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Tracking runs only below Lollipop. This call is passed the elapsed-realtime moment
            // one minute (60 * 1000 ms) from now.
            WFTracking.stopTrack(SystemClock.elapsedRealtime() + 60 * 1000);
            Log.d("debug", "stopTrack");
        }
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    protected void onDestroy() {
        // The ad view is stopped before the base activity is torn down.
        _adView.stop();
        super.onDestroy();
        Chartboost.onDestroy(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume runs in the reverse order of onPause: context first, then the GL view.
        _context.resume();
        _glSurfaceView.onResume();
        Log.d("debug", "onResume");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            WFTracking.startTrack();
            Log.d("debug", "startTrack");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // As with Back, live play comes back paused after onResume; a level's start or end, a
        // refill or a time up goes on by itself.
        if (Game.isJewelsResponseTouch()) {
            Game._isPause = true;
        }
        _glSurfaceView.onPause();
        _context.pause();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 获取用户的按键情况
        // The back case is last in the switch, so when the context does not handle it, control
        // falls out to the default key handling.
        switch (keyCode) {
        case KeyEvent.KEYCODE_SEARCH:
        case KeyEvent.KEYCODE_MENU:
            // search and menu keys are swallowed
            return true;

        case KeyEvent.KEYCODE_BACK:
            boolean res = this._context.onBackPressed();
            if (res) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);

    }

}
