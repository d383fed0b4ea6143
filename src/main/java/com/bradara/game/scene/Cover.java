/*
 * Title menu with a music toggle, a share button and a start button over a background; a resume
 * button appears only while MainActivity._hasSavedGame is true. Start opens the mode-selection
 * scene. Resume reads the saved mode and board from MainActivity._prefs into the game scene and
 * shows it. The music toggle flips the shared flag and persists it at once. onChange recomputes
 * the shared scale factors from the background, refreshes Resources and lays everything out again.
 */
package com.bradara.game.scene;

import android.content.SharedPreferences;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.model.ComponentManager;
import com.norsavio.game.model.GameContext;
import com.norsavio.game.scene.Menu;
import com.norsavio.game.ui.AbstractButton;
import com.norsavio.game.ui.Button;
import com.norsavio.game.ui.OnOffButton;
import com.bradara.ComponentFactory;
import com.bradara.game.constant.GameModelConstant;
import com.bradara.game.constant.SceneConstant;
import com.bradara.game.jewel.Resources;
import com.bradara.game.util.SoundManager;
import com.bradara.zombieburst.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class Cover extends Menu {

	private Frame _bg;

	private Button _start;

	private Button _resume;

	private Button _instruction;

	private OnOffButton _music;

	private Button _share;

	private Frame _title;

	public Cover(int id, GameContext context, boolean isMusicOn) {
		super(id, context);
		_bg = context.createFrame(ComponentFactory.cover.BACKGROUND);
		_title = context.createFrame(ComponentFactory.cover.TITLE);

		// The toggle starts in the state given by isMusicOn; the ids are 0 for music, 1 for share,
		// 2 for start and 3 for resume.
		_music = new OnOffButton(context.createFrame(ComponentFactory.cover.MUSIC_ENABLED),
				context.createFrame(ComponentFactory.cover.MUSIC_DISABLED), isMusicOn,
				0);
		_start = new Button(context.createFrame(ComponentFactory.cover.START_1),
				context.createFrame(ComponentFactory.cover.START_2), 2);
		_resume = new Button(context.createFrame(ComponentFactory.cover.RESUME_1),
				context.createFrame(ComponentFactory.cover.RESUME_2), 3);
		_instruction = new Button(context.createFrame(ComponentFactory.choosemodel.CHOOSE_DIAMOND),
				context.createFrame(ComponentFactory.choosemodel.CHOOSE_DIAMOND),3);

		_share = new Button(context.createFrame(ComponentFactory.cover.SHARE), 1);

		// Scale and layout are set before the buttons are registered and before the first render.
		onChange(context, context.getWidth(), context.getHeight());
		registButtons(new Button[] { _music, _start, _resume, _share });
	}

	@Override
	public void buttonClick(AbstractButton button) {
		switch (button.getId()) {
		case 0:
			// The flag is flipped and then persisted under "Music" so it survives a restart;
			// commit writes synchronously.
			MainActivity._isMusicOn = !MainActivity._isMusicOn;
			SharedPreferences.Editor edit = MainActivity._prefs.edit();
			edit.putBoolean("Music", MainActivity._isMusicOn);
			edit.commit();
			break;
		case 2:
			MainActivity._soundManager.playPool(SoundManager.button);
			_context.showScene(SceneConstant.CHOOSEMODEL);
			break;
		case 3:
			MainActivity._soundManager.playPool(SoundManager.button);
			// Restores the saved mode first, falling back to CLASSIC when none is stored, then the
			// level, score, progress and board.
			Game._gameModel = MainActivity._prefs.getInt("GameModel", GameModelConstant.CLASSIC);
			((Game) _context.getScene(SceneConstant.GAME))
					.restoreSavedGame(MainActivity._prefs);
			_context.showScene(SceneConstant.GAME);
			break;
		case 1:
			// Only records the request in MainActivity._buttonName; nothing else is done here.
			MainActivity._buttonName = "share";
			break;
		}
	}

	@Override
	public void onChange(GameContext context, float viewWidth, float viewHeight) {
		MainActivity._scaleX = viewWidth / _bg.getWidth();
		MainActivity._scaleY = viewHeight / _bg.getHeight();
		// Resources.setScale takes no arguments and runs only after MainActivity._scaleX and
		// _scaleY hold the new values.
		Resources.setScale();
		setScale(MainActivity._scaleX, MainActivity._scaleY);
		setPosition(context);
	}

	public void setScale(float scaleX, float scaleY) {
		_bg.setScale(scaleX, scaleY);
		_music.setScale(scaleX);
		_share.setScale(scaleX);
		// The diamond is drawn at two-thirds of the horizontal factor, e.g. 1.5 becomes 1.0.
		_instruction.setScale(scaleX / 1.5f);
	}

	public void setPosition(GameContext context) {
		LayoutUtil.layout(_bg, 0, 0, context, 0, 0);
		LayoutUtil.layout(_title, 0.5f, 0.5f, context, 0.5f, 0.8f);
		LayoutUtil.layout(_music, 0, 1, context, 0.01f, 0.99f);
		LayoutUtil.layout(_share, 1, 1, context, 0.99f, 0.99f);
		LayoutUtil.layout(_start, 0.5f, 0.5f, context, 0.5f, 0.6f);
		LayoutUtil.layout(_instruction, 0.5f, 0.5f, context, 0.5f, 0.24f);

		// Resume is laid out only when a saved game exists at the time of this layout.
		if (MainActivity._hasSavedGame) {
			LayoutUtil.layout(_resume, 0.5f, 0.5f, context, 0.5f, 0.45f);
		}
	}

	@Override
	public void update(GameContext context) {
	}

	@Override
	public void render(GL10 gl) {
		_bg.drawing(gl);
		_title.drawing(gl);
		_music.drawing(gl);
		_share.drawing(gl);
		_start.drawing(gl);
		_instruction.drawing(gl);
		// Visibility follows the shared flag on every frame, so resume is hidden whenever no saved
		// game exists.
		if (MainActivity._hasSavedGame) {
			_resume.visiable();
			_resume.drawing(gl);
		} else {
			_resume.invisiable();
		}
	}

	@Override
	public void load(ComponentManager compontMgr) {
		_context.loadComponent(ComponentFactory.cover.__ID);
	}

	@Override
	public void unload(ComponentManager compontMgr) {
		_context.unloadComponent(ComponentFactory.cover.__ID);
	}
	
	@Override
	public boolean onBackPressed(GameContext context){
		// Returning false leaves the back press unhandled by this scene.
		return false;
	}
}
