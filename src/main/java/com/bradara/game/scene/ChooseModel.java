/*
 * Mode-selection menu: each of three buttons, shown with a looping five-frame diamond animation
 * beside it, stores one mode in Game._gameModel and then resets and shows the game scene. The
 * constructor builds every frame first. It then calls onChange so scale and layout exist before
 * the first render, and registers the buttons so clicks reach buttonClick. onChange derives the
 * scale from the background size, stores it in MainActivity's shared fields and lays everything
 * out again. render both draws the animations and advances them, and back returns to the cover
 * scene.
 */
package com.bradara.game.scene;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.drawable.frames.FrameSequence;
import com.norsavio.game.model.ComponentManager;
import com.norsavio.game.model.GameContext;
import com.norsavio.game.scene.Menu;
import com.norsavio.game.ui.AbstractButton;
import com.norsavio.game.ui.Button;
import com.bradara.ComponentFactory;
import com.bradara.game.constant.GameModelConstant;
import com.bradara.game.constant.SceneConstant;
import com.bradara.game.util.SoundManager;
import com.bradara.zombieburst.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class ChooseModel extends Menu {

	/**
	 * Button ids are passed to the Button constructors and matched by buttonClick to pick a
	 * GameModelConstant.
	 */
	public static final int BT_ACTION = 0;

	public static final int BT_CLASSIC = 1;

	public static final int BT_ENDLESS = 2;

	public static final int BT_ANOTHER = 3;

	private Button _action;

	private FrameSequence _actionAni;

	private Button _classic;

	private FrameSequence _classicAni;

	private Button _endless;

	private FrameSequence _endlessAni;

	private Frame _bg;

	private Frame _title;

	public ChooseModel(int id, GameContext context) {
		super(id, context);
		_bg = context.createFrame(ComponentFactory.choosemodel.CHOOSE_BG);
		_title = context.createFrame(ComponentFactory.choosemodel.CHOOSE_TITLE);

		// Each button takes two frames and its id, and buttonClick switches on that id.
		_action = new Button(context.createFrame(ComponentFactory.choosemodel.ACTION_1),
				context.createFrame(ComponentFactory.choosemodel.ACTION_2),BT_ACTION);
		_classic = new Button(context.createFrame(ComponentFactory.choosemodel.CLASSIC_1),
				context.createFrame(ComponentFactory.choosemodel.CLASSIC_2),BT_CLASSIC);
		_endless = new Button(context.createFrame(ComponentFactory.choosemodel.ENDLESS_1),
				context.createFrame(ComponentFactory.choosemodel.ENDLESS_2),BT_ENDLESS);

		_actionAni = new FrameSequence(context
				.createFrameArray(ComponentFactory.choosemodel.ACTION_DIAMOND_TURN_1, 5), 0.7f);
		_classicAni = new FrameSequence(context
				.createFrameArray(ComponentFactory.choosemodel.CLASSIC_DIAMOND_TURN_1, 5), 0.7f);
		_endlessAni = new FrameSequence(context
				.createFrameArray(ComponentFactory.choosemodel.ENDLESS_DIAMOND_TURN_1, 5), 0.7f);

		// Each animation is sized from its first frame, which is created again here only to read
		// its width and height.
		_actionAni.setSize(context.createFrame(ComponentFactory.choosemodel.ACTION_DIAMOND_TURN_1)
				.getWidth(), context.createFrame(ComponentFactory.choosemodel.ACTION_DIAMOND_TURN_1)
				.getHeight(), 0, 0);
		_classicAni.setSize(context.createFrame(ComponentFactory.choosemodel.CLASSIC_DIAMOND_TURN_1)
				.getWidth(), context.createFrame(ComponentFactory.choosemodel.CLASSIC_DIAMOND_TURN_1)
				.getHeight(), 0, 0);
		_endlessAni.setSize(context.createFrame(ComponentFactory.choosemodel.ENDLESS_DIAMOND_TURN_1)
				.getWidth(), context.createFrame(ComponentFactory.choosemodel.ENDLESS_DIAMOND_TURN_1)
				.getHeight(), 0, 0);

		// Runs last, after every frame and sequence exists, because onChange scales and positions
		// all of them.
		onChange(context, context.getWidth(), context.getHeight());
		registButtons(new Button[] { _action, _classic, _endless });
	}

	
	/**
	 * Every case plays the button sound, stores the mode in the static Game._gameModel, which
	 * saveGame later persists, and then starts a fresh game; any other id does nothing.
	 */
	@Override
	public void buttonClick(AbstractButton button) {
		switch (button.getId()) {
		case BT_ACTION:
			MainActivity._soundManager.playPool(SoundManager.button);
			Game._gameModel = GameModelConstant.ACTION;
			showGameScene();
			break;
		case BT_CLASSIC:
			MainActivity._soundManager.playPool(SoundManager.button);
			Game._gameModel = GameModelConstant.CLASSIC;
			showGameScene();
			break;
		case BT_ENDLESS:
			MainActivity._soundManager.playPool(SoundManager.button);
			Game._gameModel = GameModelConstant.ENDLESS;
			showGameScene();
			break;
		case BT_ANOTHER:
			MainActivity._soundManager.playPool(SoundManager.button);
			Game._gameModel = GameModelConstant.ANOTHER;
			showGameScene();
			break;
		}
	}
	
	/**
	 * init must run before showScene so the chosen mode starts at level 1 with score 0 and a new
	 * board, instead of continuing the previous session.
	 */
	private void showGameScene(){
		((Game) _context.getScene(SceneConstant.GAME)).init();
		_context.showScene(SceneConstant.GAME);
	}

	@Override
	public void onChange(GameContext context, float viewWidth, float viewHeight) {
		// Scale is view size over background size, e.g. a 720-wide view over a 480-wide background
		// gives 1.5; the results go into MainActivity's static fields, which the other scenes also
		// write.
		MainActivity._scaleX = viewWidth / _bg.getWidth();
		MainActivity._scaleY = viewHeight / _bg.getHeight();
		setScale(MainActivity._scaleX, MainActivity._scaleY);
		setPosition(context);
	}

	/**
	 * Only the background is stretched on both axes; the animations take the horizontal factor
	 * alone, and the title and buttons are not rescaled here.
	 */
	public void setScale(float scaleX, float scaleY) {
		_bg.setScale(scaleX, scaleY);
		_actionAni.setScale(scaleX);
		_classicAni.setScale(scaleX);
		_endlessAni.setScale(scaleX);
		_actionAni.setScale(scaleX);
		_classicAni.setScale(scaleX);
		_endlessAni.setScale(scaleX);
	}

	public void setPosition(GameContext context) {
		LayoutUtil.layout(_bg, 0, 0, _context, 0f, 0);
		LayoutUtil.layout(_title, 0.5f, 0.5f, _context, 0.5f, 0.84f);

		// Buttons are laid out before the diamonds because each diamond is positioned against its
		// own button rather than against the context.
		LayoutUtil.layout(_action, 0.5f, 0.5f, _context, 0.5f, 0.68f);
		LayoutUtil.layout(_classic, 0.5f, 0.5f, _context, 0.5f, 0.56f);
		LayoutUtil.layout(_endless, 0.5f, 0.5f, _context, 0.5f, 0.44f);

		LayoutUtil.layout(_actionAni, 0.5f, 0.5f, _action, 0.13f, 0.5f);
		LayoutUtil.layout(_classicAni, 0.5f, 0.5f, _classic, 0.13f, 0.5f);
		LayoutUtil.layout(_endlessAni, 0.5f, 0.5f, _endless, 0.13f, 0.5f);
	}

	/**
	 * Nothing happens per tick; the animations are advanced in render instead.
	 */
	@Override
	public void update(GameContext context) {
	}

	@Override
	public void render(GL10 gl) {
		// Drawn back to front: background, title, buttons, then the diamonds over their buttons.
		_bg.drawing(gl);
		_title.drawing(gl);
		_action.drawing(gl);
		_classic.drawing(gl);
		_endless.drawing(gl);
		_actionAni.drawing(gl);
		_classicAni.drawing(gl);
		_endlessAni.drawing(gl);
		// Each animation advances by a fixed 0.1 per rendered frame, so its speed follows the
		// frame rate rather than Game._frameRatio.
		_actionAni.update(0.1f);
		_classicAni.update(0.1f);
		_endlessAni.update(0.1f);
	}

	@Override
	public void load(ComponentManager compontMgr) {
		// Loads and unloads this menu's component group by id as the scene is entered or left.
		_context.loadComponent(ComponentFactory.choosemodel.__ID);
	}

	@Override
	public void unload(ComponentManager compontMgr) {
		_context.unloadComponent(ComponentFactory.choosemodel.__ID);
	}

	@Override
	public boolean onBackPressed(GameContext context){
		// Back always returns to the cover and reports the press as handled.
		context.showScene(SceneConstant.COVER);
		return true;
	}

	
}
