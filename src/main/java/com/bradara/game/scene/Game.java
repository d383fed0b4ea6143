/*
 * Runs one play session on an 8×8 jewel board: it owns the panels, steps them each tick and draws
 * them in layers. Most session state lives in public static fields that other scenes and panels
 * also read and set, and these flags decide which panels update, draw and accept touches. init
 * starts a fresh session and restoreSavedGame rebuilds one from SharedPreferences. Both recreate
 * every panel and the board before onChange scales and positions them. saveGame writes the keys
 * restoreSavedGame reads, and does so when _isNeedSave is set after a button touch, which also
 * returns to the cover.
 */
package com.bradara.game.scene;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.norsavio.game.model.ComponentManager;
import com.norsavio.game.model.GameContext;
import com.norsavio.game.scene.AbstractScene;
import com.bradara.ComponentFactory;
import com.bradara.game.constant.SceneConstant;
import com.bradara.game.controller.Controller;
import com.bradara.game.jewel.FiveInOneBomb;
import com.bradara.game.jewel.FourInOneBomb;
import com.bradara.game.jewel.Jewel;
import com.bradara.game.panel.AniScore;
import com.bradara.game.panel.Background;
import com.bradara.game.panel.Buttons;
import com.bradara.game.panel.Combo;
import com.bradara.game.panel.Hint;
import com.bradara.game.panel.JewelExplosion;
import com.bradara.game.panel.Jewels;
import com.bradara.game.panel.Level;
import com.bradara.game.panel.LevelBegin;
import com.bradara.game.panel.LevelComplete;
import com.bradara.game.panel.NoMove;
import com.bradara.game.panel.Pause;
import com.bradara.game.panel.Progressbar;
import com.bradara.game.panel.Score;
import com.bradara.game.panel.TimeUp;
import com.bradara.zombieburst.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class Game extends AbstractScene {

	/**
	 * Shared session state, also written by other classes (ChooseModel and Cover set _gameModel);
	 * init and initFlagsAndPanels reset most of it but leave _isUpdateJewels, _isNeedSave,
	 * _frameRatio and _gameModel as they are.
	 */
	public static boolean _isLevelBegin = true;
	public static int _levelNum;
	public static int _scoreNum = 0;
	public static int _scoreForDisplay = 0;
	public static int _lastLevelScore = 0;
	public static boolean _isLevelComplete = false;
	public static boolean _isPause = false;
	public static boolean _isHint = false;
	public static boolean _isNoMove = false;
	public static boolean _isUpdateJewels = false;
	public static boolean _isNeedSave = false;
	public static boolean _isTimeUp = false;
	public static boolean _endlessReset = false;
	public static float _frameRatio;
	public static int _gameModel;
	private long _lastFrameTime;

	private AniScore _aniScore;

	private Background _background;

	private Buttons _buttons;

	private Combo _combo;

	private Controller _controller;

	private Hint _hint;

	private JewelExplosion _jewelExplosion;

	private Jewels _jewels;

	private Level _level;

	private LevelBegin _levelBegin;

	private LevelComplete _levelComplete;

	private NoMove _noMove;

	private Pause _pause;

	private Progressbar _progressbar;

	private Score _score;
	private TimeUp _timeUp;

	public Game(int id, GameContext context) {
		super(id, context);
		init();
	}

	public void init() {
		_isLevelBegin = true;
		_levelNum = 1;
		_scoreNum = 0;
		_scoreForDisplay = 0;
		_lastLevelScore = 0;

		// Panels are built before the board, and both before onChange, because onChange reads the
		// background size and scales the board.
		initFlagsAndPanels();
		_jewels = new Jewels(_context);
		onChange(_context, _context.getWidth(), _context.getHeight());
	}

	public void restoreSavedGame(SharedPreferences prefs) {
		// A restored game skips the level intro, so touches and the progress bar are live at once.
		_isLevelBegin = false;
		_levelNum = prefs.getInt("Level", 1);
		_scoreNum = prefs.getInt("Score", 0);
		_scoreForDisplay = prefs.getInt("Score", 0);
		// With no stored LastLevelScore the default is one less than the cumulative score for the
		// saved level, e.g. level 2 gives 2160 - 1 = 2159.
		_lastLevelScore = prefs.getInt("LastLevelScore",
				getLevelScoreSum(_levelNum) - 1);

		initFlagsAndPanels();
		_jewels = new Jewels(_context, getSavedJewels(prefs));
		// Progress is assigned after initFlagsAndPanels has built the new Progressbar, and is 0.5
		// when nothing was saved.
		Progressbar.progress = prefs.getFloat("Progress", 0.5f);
		onChange(_context, _context.getWidth(), _context.getHeight());
		// The background cycles through six images by level, e.g. level 7 uses index 1; update
		// makes the same choice during a level intro.
		_background.setIndex(_levelNum % 6);
	}

	private void initFlagsAndPanels() {
		_isLevelComplete = false;
		_isPause = false;
		_isHint = false;
		_isNoMove = false;
		_isTimeUp = false;
		_endlessReset = false;

		_background = new Background(_context);
		_level = new Level(_context);
		_score = new Score(_context);
		_progressbar = new Progressbar(_context);
		_buttons = new Buttons(_context);
		_combo = new Combo(_context);
		_levelBegin = new LevelBegin(_context);
		_levelComplete = new LevelComplete(_context);
		_pause = new Pause(_context);
		_hint = new Hint(_context);
		_aniScore = new AniScore(_context);
		_noMove = new NoMove(_context);
		_timeUp = new TimeUp(_context);
		_jewelExplosion = new JewelExplosion(_context);
		_controller = new Controller();
		Progressbar._isRemind = false;
	}

	/**
	 * Cell keys are the row digit then the column digit, e.g. row 3, column 4 uses "34type" and
	 * "34color"; a missing type means a normal jewel, a missing color means 0, and a FiveInOne
	 * cell is built without a color.
	 */
	public Jewel[][] getSavedJewels(SharedPreferences prefs) {
		Jewel jewels[][] = new Jewel[8][8];
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				String s = i + "" + j;
				if (prefs.getString(s + "type", "Normal").equals("FiveInOne")) {
					jewels[i][j] = new FiveInOneBomb(_context, i, j);
				} else if (prefs.getString(s + "type", "Normal").equals("FourInOne")) {
					jewels[i][j] = new FourInOneBomb(_context, i, j, prefs.getInt(s + "color", 0));
				} else {
					jewels[i][j] = new Jewel(_context, i, j, prefs.getInt(s + "color", 0));
				}
			}
		}
		return jewels;
	}

	@Override
	public void onChange(GameContext context, float viewWidth, float viewHeight) {
		// Only the horizontal factor is passed on to the panels.
		MainActivity._scaleX = viewWidth / _background.getWidth();
		MainActivity._scaleY = viewHeight / _background.getHeight();
		setScale(MainActivity._scaleX);
		setPosition(context);
	}

	public void setScale(float scaleX) {
		_background.setScale(scaleX);
		_jewels.setScale(scaleX);
		_progressbar.setScale(scaleX);
		_levelBegin.setScale(scaleX);
		_hint.setScale(scaleX);
	}

	public void setPosition(GameContext context) {
		_background.setPosition(context);
		_jewels.setPosition(context);
		_level.setPosition(context);
		_progressbar.setPosition(context);
		_buttons.setPosition(context);
		_combo.setPosition(context);
		_levelComplete.setPosition(context);
		_pause.setPosition(context);
		_hint.setPosition(context);
		_noMove.setPosition(context);
		_timeUp.setPosition(context);
	}

	@Override
	public void update(GameContext context) {
		calcPerFrameTime();

		// The controller runs every tick, even while paused, but the board and score stop while
		// paused.
		_controller.update(context, _noMove, _jewels,
				_progressbar,_timeUp);
		if (!_isPause) {
			_jewels.update(context);
			_score.update(context);
		}
		if (!_isPause && (_isUpdateJewels || JewelExplosion._isBigExplosion)) {
			_jewelExplosion.update(context);
		}
		// The progress bar advances only during active play: not paused and not in the level
		// intro, time-up, no-move or endless reset.
		if (!_isPause && !_isLevelBegin && !_isTimeUp && !_isNoMove && !_endlessReset) {
			_progressbar.update(context);
		}
		if (_isLevelBegin && !Jewels._isLevelBeginReset) {
			_background.setIndex(_levelNum % 6);
			_level.update(context);
			_levelBegin.update(context);
		}
		if (_isLevelComplete) {
			_levelComplete.update(context);
		}
		if (_isHint) {
			_hint.update(context);
		}
		if (!_isLevelBegin && !_isPause) {
			_aniScore.update(context);
		}
		if (_endlessReset) {
			judgeNomoveResetFinish();
		}
	}

	/**
	 * Waits until each of the 64 jewels has settled to a y offset of at most 0.01, then ends the
	 * endless reset and unlocks them all; until then touches and the progress bar stay off.
	 */
	private void judgeNomoveResetFinish() {
		boolean isResetFinish = true;

		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				if (_jewels.getJewels()[i][j].getOffsety() > 0.01) {
					isResetFinish = false;
				}
			}
		}

		if (isResetFinish) {
			_endlessReset = false;
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 8; j++) {
					_jewels.getJewels()[i][j].setIsLock(false);
				}
			}
		}
	}

	@Override
	public void render(GL10 gl) {
		// Layers are painted in order, later ones on top; pausing hides the board, progress bar
		// and combo and draws the pause panel instead.
		_background.drawing(gl);
		_level.drawing(gl);
		_score.drawing(gl);
		_buttons.drawing(gl);
		if (!_isPause) {
			_jewels.drawing(gl);
			_progressbar.drawing(gl);
			_combo.drawing(gl);
		}
		if (!_isPause && (_isUpdateJewels || JewelExplosion._isBigExplosion)) {
			_jewelExplosion.drawing(gl);
		}
		if (_isLevelBegin && !Jewels._isLevelBeginReset) {
			_levelBegin.drawing(gl);
		}
		if (_isLevelComplete) {
			_levelComplete.drawing(gl);
		}
		if (_isPause) {
			_pause.drawing(gl);
		}
		if (_isHint && !_isPause) {
			_hint.drawing(gl);
		}
		
		if (_isNoMove) {
			_noMove.drawing(gl);
		}

		if (!_isLevelBegin && !_isPause) {
			_aniScore.drawing(gl);
		}
		
		if(_isTimeUp){
			_timeUp.drawing(gl);
		}
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		// Jewels need every condition the buttons need plus not being paused, so buttons still
		// respond while the board ignores touches during a pause.
		if (isJewelsResponseTouch()) {
			_jewels.onTouch(x, y, event);
		}
		if (isButtonsResponseTouch()) {
			_buttons.onTouch(x, y, event);
			// A save request writes the session, marks a saved game so the cover shows resume,
			// clears the request and switches to the cover.
			if (Game._isNeedSave) {
				saveGame();
				MainActivity._hasSavedGame = true;
				Game._isNeedSave = false;
				_context.showScene(SceneConstant.COVER);
			}
		}
		return true;
	}

	/**
	 * Uses the same keys that restoreSavedGame and getSavedJewels read; commit writes them
	 * synchronously before the scene changes.
	 */
	public void saveGame() {
		SharedPreferences.Editor edit = MainActivity._prefs.edit();
		edit.putBoolean("SavedGame", true);
		edit.putInt("GameModel", Game._gameModel);
		edit.putInt("Level", _levelNum);
		edit.putInt("Score", Game._scoreNum);
		edit.putInt("LastLevelScore", _lastLevelScore);
		edit.putFloat("Progress", Progressbar.progress);

		Jewel jewels[][] = _jewels.getJewels();
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				String s = i + "" + j;
				if (jewels[i][j] instanceof FiveInOneBomb) {
					edit.putString(s + "type", "FiveInOne");
					edit.putInt(s + "color", jewels[i][j].getColor());
				} else if (jewels[i][j] instanceof FourInOneBomb) {
					edit.putString(s + "type", "FourInOne");
					edit.putInt(s + "color", jewels[i][j].getColor());
				} else {
					edit.putString(s + "type", "Normal");
					edit.putInt(s + "color", jewels[i][j].getColor());
				}
			}
		}
		edit.commit();
	}

	public static boolean isJewelsResponseTouch() {
		return !_isPause && isButtonsResponseTouch();
	}

	public static boolean isButtonsResponseTouch() {
		return !_isLevelBegin && !_isLevelComplete && !_isNoMove && !_isTimeUp && !_endlessReset;
	}

	@Override
	public void load(ComponentManager compontMgr) {
		_context.loadComponent(ComponentFactory.game.__ID);
	}

	@Override
	public void unload(ComponentManager compontMgr) {
		_context.unloadComponent(ComponentFactory.game.__ID);
	}

	/**
	 * Cumulative score through a level as an arithmetic series starting at 1000 and growing by
	 * 160, e.g. level 1 gives 1000, level 2 gives 2160 and level 3 gives 3480; the bracket is
	 * always even, so halving is exact.
	 */
	public static int getLevelScoreSum(int level) {
		return ((level-1)*160+2000)*level/2;
	}
	/**
	 * The same series for action mode with a step of 40: level 2 gives 2040 and level 3 gives
	 * 3120.
	 */
	public static int getActionLevelScoreSum(int level) {
		return ((level-1)*40+2000)*level/2;
	}
	@Override
	public boolean onBackPressed(GameContext context) {
		// Back pauses only during active unpaused play and is always consumed, so it never leaves
		// the game scene.
		if(Game.isJewelsResponseTouch()){
			_isPause = true;
		}
		return true;
	}

	// Ratio of the elapsed time to a 34 ms frame, capped at 3.
	private void calcPerFrameTime() {
		long curTime = getTime();
		// The first call only records the time and leaves _frameRatio at its previous value; after
		// that, 51 ms gives 1.5 and 200 ms gives about 5.9, which is capped to 3.
		if (_lastFrameTime != 0) {
			_frameRatio = (float) (curTime - _lastFrameTime) / 34.0f;
			if (_frameRatio > 3) {
				_frameRatio = 3;
			}
		}
		_lastFrameTime = curTime;
	}
}
