/*
 * Floating score numbers, one slot per cell of the 8x8 board, kept in a static list shared by all
 * instances. addAniScore turns a score into digit frames in its slot. update moves each shown slot
 * upward by a frame-rate-scaled step until it has risen one cell. drawing lays the digits out left
 * to right from the cell, and reset hides every slot.
 */
package com.bradara.game.panel;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.model.GameContext;
import com.bradara.game.jewel.Resources;
import com.bradara.game.scene.Game;
import com.bradara.zombieburst.MainActivity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class AniScore
{
	private static ArrayList<ScoreUnit> _aniScore = new ArrayList<ScoreUnit>();

	public AniScore(GameContext context)
	{
		// The list is static, so without this check a second instance would append another 64
		// slots.
		if (_aniScore.size() < 64)
		{
			for (int row = 0; row < 8; row++)
			{
				for (int column = 0; column < 8; column++)
				{
					_aniScore.add(new ScoreUnit(context, row, column));
				}
			}
		}
	}

	public static void addAniScore(int score, int row, int column)
	{
		// Slot index is row*8+column, so row 2, column 3 uses slot 19.
		_aniScore.get(row * 8 + column).setScore(score);
	}

	public void update(GameContext context)
	{
		for (int i = 0; i < _aniScore.size(); i++)
		{
			_aniScore.get(i).update(context);
		}
		
	}

	public void drawing(GL10 gl)
	{
		for (int i = 0; i < _aniScore.size(); i++)
		{
			_aniScore.get(i).drawing(gl);
		}
	}
	
	public static void reset(){
		for(int i=0;i<_aniScore.size();i++){
			_aniScore.get(i)._isShow=false;
		}
	}

	class ScoreUnit
	{
		ArrayList<Frame> _score;
		boolean _isShow;
		int _count;
		int _row;
		int _column;
		float _offsetY;

		ScoreUnit(GameContext context, int row, int column)
		{
			this._score = new ArrayList<Frame>();
			this._isShow = false;
			this._count = 0;
			this._row = row;
			this._column = column;
			this._offsetY = 0;
		}

		void setScore(int score)
		{
			_score.clear();
			// Finds the highest power of ten not above score: 345 gives size 100, then digits 3, 4
			// and 5 are emitted; 0 gives a single 0 digit.
			int size = 1;
			while (score / size >= 10)
			{
				size *= 10;
			}
			while (size > 0)
			{
				_score.add(Resources._nums[score / size]);
				score = score % size;
				size /= 10;
			}
			_count = 0;
			_offsetY = 0;
			_isShow = true;

		}

		void drawing(GL10 gl)
		{
			if (!_isShow) return;
			for (int i = 0; i < _score.size(); i++)
			{
				if (i == 0)
				{
					LayoutUtil.layout(this._score.get(i), 1f, 0f, MainActivity._context, _column / 8f + 0.0625f,
							1 - ((_row + 0f - _offsetY) / 8f + 0.0625f) * MainActivity._context.getWidth() / MainActivity._context.getHeight());
					_score.get(i).drawing(gl);
				} else
				{
					LayoutUtil.layout(this._score.get(i), 0f, 0f, _score.get(i - 1), 1f, 0f);
					_score.get(i).drawing(gl);
				}
			}

		}

		void update(GameContext context)
		{
			if (_offsetY >= 1) return;
			_offsetY += 0.04f * Game._frameRatio;
			if (_offsetY >= 1)
			{
				_isShow = false;
			}

		}
	}

}
