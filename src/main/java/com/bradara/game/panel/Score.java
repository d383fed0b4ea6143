/*
 * Shows Game._scoreForDisplay as a row of digit images pinned to the screen's right side. update
 * rebuilds the digit list from the score on every call, and drawing lays the digits out from the
 * last one leftwards.
 */
package com.bradara.game.panel;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.model.GameContext;
import com.bradara.ComponentFactory;
import com.bradara.game.scene.Game;
import com.bradara.zombieburst.MainActivity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Score 
{
	private ArrayList<Frame> _score= new ArrayList<Frame>();
	private Frame[] _nums = new Frame[10];
	private int[] _resId = {ComponentFactory.game.POINT0,
			                ComponentFactory.game.POINT1,
			                ComponentFactory.game.POINT2,
			                ComponentFactory.game.POINT3,
			                ComponentFactory.game.POINT4, 
			                ComponentFactory.game.POINT5, 
			                ComponentFactory.game.POINT6, 
			                ComponentFactory.game.POINT7, 
			                ComponentFactory.game.POINT8, 
			                ComponentFactory.game.POINT9};
	
	public Score(GameContext context) 
	{
		for(int i = 0; i < 10; ++i)
		{
			_nums[i] = context.createFrame(_resId[i]);
		}
		setScoreFrames(context);
	}
	
	public void setScoreFrames(GameContext context)
	{
		_score.clear();
		int i = 1;
		int score = Game._scoreForDisplay;
		// highest power of ten not above the score
		while(score / i >= 10) 
		{
			i *= 10;
		}
	    // Splits digits from the most significant down: for 305, i climbs to 100 giving 3, 305 %
	    // 100 = 5 with i = 10 gives 0, then 5; a score of 0 yields one 0.
	    while(i > 0)
		{
			_score.add(_nums[score / i]);
			score %= i;
			i /= 10;
		}
	}
	
	public void update(GameContext context) 
	{
		setScoreFrames(context);
	}
	
	public void drawing(GL10 gl) 
	{
		for(int i = _score.size() - 1; i >= 0; --i)
		{
			// The last, lowest digit is pinned against the screen's right at the (height − width)
			// / height ratio, and each earlier digit is placed against the one after it.
			if(i == _score.size() - 1)
			{
				LayoutUtil.layout(_score.get(i), 1.0f, 1.0f, MainActivity._context, 1.0f, (MainActivity._context.getHeight() - MainActivity._context.getWidth()) / MainActivity._context.getHeight());
				_score.get(i).drawing(gl);
			}
			else 
			{
				LayoutUtil.layout(_score.get(i), 1.0f, 0.0f, _score.get(i + 1), 0.0f, 0.0f);
				_score.get(i).drawing(gl);
			}
		}
	}
}
