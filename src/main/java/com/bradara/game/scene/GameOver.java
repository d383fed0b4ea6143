/*
 * Game-over screen for OpenGL rendering. The constructor creates the background, title, score
 * label, ten digit frames and the retry (id 1) and share (id 0) buttons, then lays them out
 * through onChange. Each render draws the fixed frames, rebuilds the digit list from
 * Game._scoreNum and chains the digits rightwards from the score label. Retry and the back key
 * wipe saved preferences except the music flag before changing scene, and update sends message 1
 * once getTime() passes 1000 while _prompt is set, a timer that onResume restarts.
 */
package com.bradara.game.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.model.ComponentManager;
import com.norsavio.game.model.GameContext;
import com.norsavio.game.scene.Menu;
import com.norsavio.game.ui.AbstractButton;
import com.norsavio.game.ui.Button;
import com.bradara.ComponentFactory;
import com.bradara.game.constant.SceneConstant;
import com.bradara.game.util.SoundManager;
import com.bradara.zombieburst.MainActivity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Game over scene showing the final score and a retry button.
 */
public class GameOver extends Menu{
	
	private Frame _bg;
	private Frame _title;
	private Frame _scoreLabel;
	private Button _retry;
	private Button _share;
	
	// digit frames 0-9
	private int[] _resId = 
		{
			ComponentFactory.gameover.SCORE_0,		
			ComponentFactory.gameover.SCORE_1,
			ComponentFactory.gameover.SCORE_2,
			ComponentFactory.gameover.SCORE_3,
			ComponentFactory.gameover.SCORE_4,		
			ComponentFactory.gameover.SCORE_5,
			ComponentFactory.gameover.SCORE_6,
			ComponentFactory.gameover.SCORE_7,
			ComponentFactory.gameover.SCORE_8,
			ComponentFactory.gameover.SCORE_9,
		};
	
	private ArrayList<Frame> _scoreNum = new ArrayList<Frame>();
	/**
	 * One shared Frame per digit, so a score with repeated digits puts the same Frame into
	 * _scoreNum several times.
	 */
	private Frame[] _nums = new Frame[10];
	public static boolean _prompt = false;
	public static boolean _hasSubmitted = false;
	
	public GameOver(int id, GameContext context,Context androidContext) 
	{
		super(id,context);
		for(int i=0;i<10;i++)
		{
			_nums[i] = context.createFrame(_resId[i]);
		}
		_bg = context.createFrame(ComponentFactory.gameover.GAMEOVER_BG);
		_title = context.createFrame(ComponentFactory.gameover.GAMEOVER_TITLE);
		_scoreLabel = context.createFrame(ComponentFactory.gameover.SCORE__60_145);
		_retry = new Button(context.createFrame(ComponentFactory.gameover.RETRY_1),context.createFrame(ComponentFactory.gameover.RETRY_2),
				1);
		// frame is created but not kept
		context.createFrame(ComponentFactory.gameover.MOREGAMEOVER_1);
		_share = new Button(context.createFrame(ComponentFactory.gameover.SHARE), 0);
		// Must run after _bg is created, because onChange divides by the background's size.
		onChange(context, context.getWidth(), context.getHeight());
		registButtons(new Button[]{_retry, _share});
	}
	
	// splits the current score into digit frames, most significant first
	public void setScoreFrames(GameContext context){
		// For example, 305 grows size from 1 to 10 to 100, then yields digits 3, 0 and 5. A score
		// of 0 keeps size at 1 and gives a single 0. The score is expected to be non-negative,
		// since a negative quotient would index _nums out of range.
		_scoreNum.clear();
		int score = Game._scoreNum;
		int size=1;
		while(score/size>=10)
		{
			size=size*10;
		}
		int i=0;
		while(size>0)
		{
			_scoreNum.add(i, _nums[score/size]);
			score = score%size;
			size=size/10;
			i++;
		}
	}


	public boolean onTouch(float x, float y, MotionEvent event)
	{
			return super.onTouch(x, y, event);
		
	}
	public void buttonClick(AbstractButton button) 
	{
		switch(button.getId())
		{
		case 1:
				this.clearSave();
				MainActivity._soundManager.playPool(SoundManager.button);
				_context.showScene(SceneConstant.CHOOSEMODEL);
				break;
		case 2:
			MainActivity._soundManager.playPool(SoundManager.button);
			MainActivity._buttonName="more";		
			break;
		case 3:
			MainActivity._soundManager.playPool(SoundManager.button);
			MainActivity._buttonName="submit";	
			break;		
		case 4:
			MainActivity._soundManager.playPool(SoundManager.button);
			MainActivity._buttonName="score";
			break;	
		case 0:
			MainActivity._buttonName="share";
			break;								
		}
	
	}

	@Override
	public void onChange(GameContext context, float width, float height) {
		// Stretches the background to the screen. The factors are kept in MainActivity statics
		// that other code can read.
		MainActivity._scaleX = width/_bg.getWidth();
		MainActivity._scaleY = height/_bg.getHeight();
		setScale(MainActivity._scaleX, MainActivity._scaleY);
		setPosition(context);

	}

	
	public void setScale(float x, float y){
		_bg.setScale(x, y);
	}
	
	public void setPosition(GameContext context){
		LayoutUtil.layout(_bg,0,0, context,0,0);
		LayoutUtil.layout(_title, 0.5F, 0.5F, context, 0.5F, 0.8F);
		LayoutUtil.layout(_scoreLabel,0,0,context,0.2F,0.57F);
		LayoutUtil.layout(_retry,0.5F,0.5F,context,0.50F,0.47F);		
		LayoutUtil.layout(_share,1,1,context,0.99F,0.99F);
	}

	public void update(GameContext context)
	{
		if(getTime()>1000 && _prompt){			
				// Clearing the flag makes the message go out only once per prompt request.
				_context.sendMessage(1);
				_prompt = false;
			
		}		
	}
	public void render(GL10 g)
	{
		_bg.drawing(g);	
		_title.drawing(g);
			_retry.drawing(g);			
		_share.drawing(g);
		_scoreLabel.drawing(g);
		// Rebuilt on every frame, so the digits always match Game._scoreNum.
		this.setScoreFrames(_context);
		renderScore(g);
	}
	private void renderScore(GL10 g)
	{
		// Each digit is laid out and then drawn right away. Repeated digits share a Frame, so
		// moving a frame before drawing its earlier use would misplace that digit.
		for(int i=0;i<_scoreNum.size();i++)
		{
			if(i==0)
			{
				// The first digit is anchored to the score label, and each later digit to the one
				// before it.
				LayoutUtil.layout(_scoreNum.get(i),0,0,_scoreLabel,1,0);
			}
			else
			{
				LayoutUtil.layout(_scoreNum.get(i),0,0,_scoreNum.get(i-1),1,0);
			}
			_scoreNum.get(i).drawing(g);
		}		
	}
	
	public void load(ComponentManager compontMgr) {
		_context.loadComponent(ComponentFactory.gameover.__ID);
	}

	public void unload(ComponentManager compontMgr) {
		_context.unloadComponent(ComponentFactory.gameover.__ID);
	}
    private void clearSave(){
    	// Wipes every stored preference, then writes back only the music setting. commit() writes
    	// synchronously, so the save is gone before the scene changes.
    	SharedPreferences.Editor editor = MainActivity._prefs.edit();
        editor.clear();
        editor.putBoolean("Music", MainActivity._isMusicOn);
        editor.commit();
        MainActivity._hasSavedGame = false;
    }
	@Override
	public boolean onBackPressed(GameContext context) {
		// Leaving by the back key also discards the saved game before returning to the cover
		// scene.
		this.clearSave();
		_context.showScene(SceneConstant.COVER);
		return true;
	}
	@Override
	public void onResume(GameContext context) {
		super.onResume(context);
		// Restarts the clock that update compares against 1000.
		resetTime();
	}	
}
