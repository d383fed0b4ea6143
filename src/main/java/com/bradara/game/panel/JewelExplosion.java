/*
 * Per-cell explosion effects for the 8x8 board. Three static lists of 64 units each (disappear,
 * explosion and big explosion) are indexed by row*8+column and created once, by the first
 * instance. Static add methods start a unit; update advances every unit by Game._frameRatio, and
 * drawing plays each shown unit's shared frame sequence at its cell. While _isBigExplosion is set,
 * update waits until no big-explosion unit is showing, then clears the flag and raises
 * Game._isUpdateJewels, Jewels._isDisappearReset and Jewels._playJewelDownSound.
 */
package com.bradara.game.panel;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frames.FrameSequence;
import com.norsavio.game.model.GameContext;
import com.bradara.game.constant.JewelStatusConstant;
import com.bradara.game.jewel.Resources;
import com.bradara.game.scene.Game;
import com.bradara.game.util.MatchCalc;
import com.bradara.game.util.SoundManager;
import com.bradara.zombieburst.MainActivity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class JewelExplosion {
	private static ArrayList<DisappearUnit> _jewelDisappear;
	private static ArrayList<BigExplosionUnit> _jewelBigExplosion;
	private static ArrayList<ExplosionUnit> _jewelExplosion;
	public static boolean _isBigExplosion = false;

	public JewelExplosion(GameContext context) {
		// All three lists are created together under this check, so later instances reuse the
		// first instance's units.
		if (_jewelBigExplosion == null) {
			_jewelBigExplosion = new ArrayList<BigExplosionUnit>();
			_jewelExplosion = new ArrayList<JewelExplosion.ExplosionUnit>();
			_jewelDisappear = new ArrayList<DisappearUnit>();
			if (_jewelBigExplosion.size() < 64) {
				for (int row = 0; row < 8; row++) {
					for (int column = 0; column < 8; column++) {
						_jewelBigExplosion.add(new BigExplosionUnit(context, row, column));
						_jewelExplosion.add(new ExplosionUnit(context, row, column));
						_jewelDisappear.add(new DisappearUnit(context, row, column));
					}
				}
			}
		}
	}

	public static void addDisappear(int row, int column, int color) {
		_jewelDisappear.get(row * 8 + column).startShow(color);
	}

	public static void addBigExplosion(int row, int column, int count) {
		_jewelBigExplosion.get(row * 8 + column).startShow(count);
	}

	public static void addExplosion(int row, int column) {
		_jewelExplosion.get(row * 8 + column).startShow();
	}

	public void update(GameContext context) {
		// isFinish starts true only in big-explosion mode and is cleared by any unit still showing
		// after its update. The end flags therefore fire on the first update where every big unit
		// has finished.
		boolean isFinish = false;
		
		if (_isBigExplosion)
			isFinish = true;
		for (int i = 0; i < _jewelBigExplosion.size(); i++) {
			_jewelExplosion.get(i).update(context);
			_jewelDisappear.get(i).update(context);
			if (_isBigExplosion) {
				_jewelBigExplosion.get(i).update(context);
				if (_jewelBigExplosion.get(i)._isShow)
					isFinish = false;
			}
		}
		if (isFinish) {
			_isBigExplosion = false;
			Game._isUpdateJewels = true;
			Jewels._isDisappearReset = true;
			Jewels._playJewelDownSound=true;
		}
	}

	public void drawing(GL10 gl) {
		for (int i = 0; i < _jewelBigExplosion.size(); i++) {
			_jewelBigExplosion.get(i).drawing(gl);
			_jewelExplosion.get(i).drawing(gl);
			_jewelDisappear.get(i).drawing(gl);
		}
	}

	class DisappearUnit {
		FrameSequence _disappear;
		boolean _isShow;
		float _count;
		int _row;
		int _column;

		DisappearUnit(GameContext context, int row, int column) {
			initFrames(context);
			_isShow = false;
			_count = 0;
			_row = row;
			_column = column;
		}

		void initFrames(GameContext context) {
			_disappear = Resources._disappear[0];
		}

		void startShow(int color) {
			_count = 0;
			_isShow = true;
			_disappear = Resources._disappear[color];
		}

		void drawing(GL10 gl) {
			if (!_isShow)
				return;
			setPosition();
			// Sequences are shared between units, so each draw sets the frame from this unit's
			// count and resets the sequence afterwards.
			this._disappear.update(_count);
			this._disappear.drawing(gl);
			this._disappear.reset();

		}

		public void setPosition() {
			LayoutUtil.layout(this._disappear, 0.5f, 0.5f, MainActivity._context, 0.0625f + _column / 8f,
					1.0f - (_row / 8f + 0.0625f) * MainActivity._context.getWidth() / MainActivity._context.getHeight());
		}

		void update(GameContext context) {
			// Plays for 12 count units: at frame ratio 1 that is 12 updates, at ratio 2 it is 6.
			if (!_isShow || _count >= 12)
				return;
			_count+=Game._frameRatio;
			if(_count>=12)
				_isShow=false;


		}
	}

	class ExplosionUnit {
		FrameSequence _explosion;
		boolean _isShow;
		float _count;
		int _row;
		int _column;

		ExplosionUnit(GameContext context, int row, int column) {
			initFrames(context);
			_isShow = false;
			_count = 0;
			_row = row;
			_column = column;
		}

		void initFrames(GameContext context) {
			_explosion = Resources._Explosion;
		}

		void startShow() {
			_count = 0;
			_isShow = true;
		}

		void drawing(GL10 gl) {
			if (!_isShow)
				return;
			setPosition();
			// The frame value grows at two thirds of the count: count 9 passes 6, and over the
			// 18-count life it stays below 12.
			this._explosion.update(_count * 2 / 3);
			this._explosion.drawing(gl);
			this._explosion.reset();

		}

		public void setPosition() {
			LayoutUtil.layout(this._explosion, 0.5f, 0.5f, MainActivity._context, 0.0625f + _column / 8f,
					1.0f - (_row / 8f + 0.0625f) * MainActivity._context.getWidth() / MainActivity._context.getHeight());
		}

		void update(GameContext context) {
			if (!_isShow || _count >= 18)
				return;
			_count+=Game._frameRatio;
			if(_count>=18)
				_isShow=false;

		}
	}

	class BigExplosionUnit {
		FrameSequence _bigExplosion;
		boolean _isShow;
		boolean _needInvisible;
		boolean _needSound;
		float _count;
		int _row;
		int _column;

		BigExplosionUnit(GameContext context, int row, int column) {
			initFrames(context);
			_isShow = false;
			_needInvisible = true;
			_needSound = true;
			_count = 0;
			_row = row;
			_column = column;
		}

		void initFrames(GameContext context) {
			_bigExplosion = Resources._bigExplosion;
		}

		/**
		 * count is the start value; a negative count delays the effect, because drawing skips it
		 * until update has raised the count to zero.
		 */
		void startShow(int count) {
			_count = count;
			_isShow = true;
			_needInvisible = true;
			_needSound = true;
		}

		void drawing(GL10 gl) {
			if (!_isShow)
				return;
			if (_count < 0)
				return;
			setPosition();
			this._bigExplosion.update(_count);
			this._bigExplosion.drawing(gl);
			this._bigExplosion.reset();

		}

		public void setPosition() {
			// Uses a row offset of 0.21875 instead of the 0.0625 cell-centre offset, placing the
			// effect 1.25 cells further along the row axis.
			LayoutUtil.layout(this._bigExplosion, 0.52f, 0f, MainActivity._context, 0.0625f + _column / 8f,
					1.0f - (0.21875f + _row / 8f) * MainActivity._context.getWidth() / MainActivity._context.getHeight());
		}

		void update(GameContext context) {
			if (!_isShow)
				return;
			// The hide at 14 happens before the checks below, which still run in the same call. So
			// the jewel hide and the sound are not skipped when the count jumps past their
			// thresholds.
			if (_count < 14) {
				_count+=Game._frameRatio;
				if(_count>=14)
					_isShow=false;
			}
			// Once the count reaches 10 the jewel in this cell is hidden and 20 points are
			// awarded, once per startShow.
			if (_needInvisible && _count >= 10) {
				// status 2 hides the jewel
				Jewels._jewels[_row][_column].setCurrentStatus(JewelStatusConstant.INVISIBLE);
				MatchCalc.addScore(20, _row, _column);
				_needInvisible = false;
			}
			// Sound plays once per startShow, when the count first reaches 3.
			if(_needSound&&_count>=3){
				MainActivity._soundManager.playPool(SoundManager.disapp5);
				_needSound=false;
			}

		}
	}

}
