/*
 * Runs per-frame game bookkeeping through static fields on Game, Progressbar, Jewels and Combo,
 * and holds no state of its own. Each frame, update sets a new level's starting progress, moves
 * the displayed score toward the real score, and updates the bar according to the mode. It then
 * checks for level completion and handles the no-move and time-up overlays. Static helpers charge
 * a hint penalty and refill the board.
 */
package com.bradara.game.controller;

import com.norsavio.game.model.GameContext;
import com.bradara.game.constant.GameModelConstant;
import com.bradara.game.constant.JewelsPanelConstant;
import com.bradara.game.constant.SceneConstant;
import com.bradara.game.jewel.Jewel;
import com.bradara.game.panel.Combo;
import com.bradara.game.panel.Jewels;
import com.bradara.game.panel.NoMove;
import com.bradara.game.panel.Progressbar;
import com.bradara.game.panel.TimeUp;
import com.bradara.game.scene.Game;
import com.bradara.game.util.MatchCalc;

public class Controller {
	/**
	 * Levels below 3 get 27000; levels 3 to 6 lose 3000 per level (level 4: (25-3)*1000... i.e.
	 * 22000); levels 7 to 13 lose 500 per level (level 10: 14000); from 14 on the value is 12000.
	 */
	private int getdecreaseTotalTime(int levelNum) {
		int totalTime = 27000;
		if (levelNum < 3) {
		} else if (levelNum < 7) {
			totalTime = (25 - (levelNum - 3) * 3) * 1000;
		} else if (levelNum < 14) {
			totalTime = 19000 - levelNum * 500;
		} else {
			totalTime = 12000;
		}
		return totalTime;
	}

	private void calcProgressInClassicOrEndless() {
		// Fraction of the current level's score band already shown; the 1.0f forces float
		// division.
		Progressbar.progress = (Game._scoreForDisplay - Game._lastLevelScore)
				* 1.0f
				/ (Game.getLevelScoreSum(Game._levelNum) - Game
						.getLevelScoreSum(Game._levelNum - 1));
	}

	private float calcProgressStep(int stepScore, int gamemodel) {
		float step = 0;
		if (gamemodel == GameModelConstant.ACTION) {
			step = stepScore
					* 1.0f
					/ (Game.getActionLevelScoreSum(Game._levelNum) - Game
							.getActionLevelScoreSum(Game._levelNum - 1));
		} else {
			// Outside action mode a full bar is 1000 points, so a step of 4 adds 0.004.
			step = stepScore / 1000.0f;
		}
		return step;
	}

	private void calcProgressInActionOrAnother(int stepScore, int gamemodel) {
		// Progress follows the score while the display is catching up, and drains only once the
		// two match. Example: level 1, frameRatio 1 gives 0.5/(27000/34), about 0.00063 per frame.
		if (Game._scoreForDisplay < Game._scoreNum) {
			Progressbar.progress += calcProgressStep(stepScore, gamemodel);
		} else if (Game._scoreForDisplay > Game._scoreNum) {
			Progressbar.progress -= calcProgressStep(stepScore, gamemodel);
		} else if (Game._frameRatio != 0 && Game._isLevelComplete == false) {
			Progressbar.progress -= 0.5f
					/ (getdecreaseTotalTime(Game._levelNum) / (Game._frameRatio * 34));
		}
		// Recomputed every call, so the reminder clears once progress recovers.
		if (Progressbar.progress < 0.15f) {
			Progressbar._isRemind = true;
		} else {
			Progressbar._isRemind = false;
		}
		// Emptying the bar clamps it at 0 and sets _isTimeUp, which stops further updateProgress
		// work.
		if (Progressbar.progress < 0) {
			Progressbar.progress = 0;
			Game._isTimeUp = true;
		}

	}

	private void updateProgress(int stepScore) {
		// Any pause, level intro, time-up, no-move or endless reset freezes the bar.
		if (Game._isPause == false && Game._isLevelBegin == false
				&& Game._isTimeUp == false && Game._isNoMove == false
				&& Game._endlessReset == false) {
			switch (Game._gameModel) {
			case GameModelConstant.ACTION:
				calcProgressInActionOrAnother(stepScore, GameModelConstant.ACTION);
				break;
			case GameModelConstant.CLASSIC:
				calcProgressInClassicOrEndless();
				break;
			case GameModelConstant.ENDLESS:
				calcProgressInClassicOrEndless();
				break;
			case GameModelConstant.ANOTHER:
				calcProgressInActionOrAnother(stepScore, GameModelConstant.ANOTHER);
				break;
			}
			if (Progressbar.progress > 1) {
				Progressbar.progress = 1;
			}
		}
	}

	/**
	 * Moves the display by round(4 * frameRatio) per frame without overshooting and returns the
	 * distance moved. Example: display 95, real 100, frameRatio 2 gives a step of 8, which is cut
	 * to 5. The result is 0 when the two are equal.
	 */
	private int calcStepscore() {
		int stepScore = 0;
		if (Game._scoreForDisplay < Game._scoreNum) {
			stepScore = Math.round(4 * Game._frameRatio);
			if (Game._scoreForDisplay + stepScore < Game._scoreNum) {
				Game._scoreForDisplay += stepScore;
			} else {
				stepScore = Game._scoreNum - Game._scoreForDisplay;
				Game._scoreForDisplay = Game._scoreNum;
			}
		} else if (Game._scoreForDisplay > Game._scoreNum) {
			stepScore = Math.round(4 * Game._frameRatio);
			if (Game._scoreForDisplay - stepScore > Game._scoreNum) {
				Game._scoreForDisplay -= stepScore;
			} else {
				stepScore = Game._scoreForDisplay - Game._scoreNum;
				Game._scoreForDisplay = Game._scoreNum;
			}
		}
		return stepScore;
	}

	private void dealNoMove(GameContext context, NoMove noMove, Jewels jewels) {
		if (Game._isNoMove) {
			noMove.update(context);
			// The overlay's own update clears _isNoMove; classic mode then ends the game, while
			// other modes refill the board.
			if (Game._isNoMove == false) {
				if (Game._gameModel == GameModelConstant.CLASSIC) {
					context.showScene(SceneConstant.GAME_OVER);
				} else {
					Game._endlessReset = true;
					jewels.levelBeginReset();
				}
			}
		}
	}

	private void setLevelBeginProgress(Progressbar progressbar) {
		if (Game._isLevelBegin && !Jewels._isLevelBeginReset) {
			switch (Game._gameModel) {
			case GameModelConstant.ACTION:
				Progressbar.progress = 0.5f;
				break;
			case GameModelConstant.ANOTHER:
				if (Game._levelNum == 1) {
					Progressbar.progress = 0.5f;
				}
				break;
			// Covers classic and endless: the bar is emptied and the current score becomes the
			// base for calcProgressInClassicOrEndless.
			default:
				Progressbar.progress = 0;
				Game._lastLevelScore = Game._scoreNum;
			}
			progressbar.setProgressScale();
		}
	}

	private void dealTimeUp(GameContext context, TimeUp timeUp) {
		if (Game._isTimeUp) {
			timeUp.update(context);
		}
	}

	private void setLevelBeginScore() {
		if (Jewels._isLevelBeginReset) {
			if (Game._gameModel == GameModelConstant.ACTION) {
				// Level 3 adds 4000. Snapping the display afterwards means calcStepscore returns
				// 0, so the bar does not count up.
				Game._scoreNum += 2000 * (Game._levelNum - 1);
			}
			Game._scoreForDisplay = Game._scoreNum;
		}
	}

	private void judgeLevelComplete() {
		if (Game._isLevelComplete == false && Game._isLevelBegin == false) {
			if (Game._gameModel != GameModelConstant.ANOTHER) {
				if (Progressbar.progress >= 1) {
					Game._isLevelComplete = true;
					Combo.resetCombo();
				}
			} else {
				// This mode completes by score alone: level 2 needs 2000 displayed.
				if (Game._scoreForDisplay >= 1000 * Game._levelNum) {
					Game._isLevelComplete = true;
					Combo.resetCombo();
				}
			}
		}
	}

	public void update(GameContext context, NoMove noMove, Jewels jewels,
			Progressbar progressbar, TimeUp timeUp) {
		setLevelBeginProgress(progressbar);
		updateProgress(calcStepscore());
		// Reads the progress just computed and clamped, so it must follow updateProgress.
		judgeLevelComplete();
		dealNoMove(context, noMove, jewels);
		dealTimeUp(context, timeUp);
		setLevelBeginScore();
	}

	private static void decreaseScoreByHint() {
		// The penalty is a tenth of the level's band and is taken only if points earned since the
		// level began cover it. Example: a band of 5000 costs 500.
		if (Game._scoreNum - Game._lastLevelScore >= (Game
				.getLevelScoreSum(Game._levelNum) - Game
				.getLevelScoreSum(Game._levelNum - 1)) / 10) {
			Game._scoreNum -= (Game.getLevelScoreSum(Game._levelNum) - Game
					.getLevelScoreSum(Game._levelNum - 1)) / 10;
		}
	}

	private static void decreaseScoreByHintAction() {
		if (Game._scoreNum >= (Game.getActionLevelScoreSum(Game._levelNum) - Game
				.getActionLevelScoreSum(Game._levelNum - 1)) / 10) {
			Game._scoreNum -= (Game.getActionLevelScoreSum(Game._levelNum) - Game
					.getActionLevelScoreSum(Game._levelNum - 1)) / 10;
		}
	}

	private static void decreaseScoreByHintAnother() {
		// After subtracting, the score stays at or above (levelNum-1)*1000.
		if (Game._scoreNum >= (Game._levelNum - 1) * 1000 + 100) {
			Game._scoreNum -= 100;
		}
	}

	public static void dealHint() {
		if (Game._isHint == false) {
			if (Game._gameModel == GameModelConstant.ACTION) {
				if (Progressbar.progress > 0.1) {
					decreaseScoreByHintAction();
				}
			} else if (Game._gameModel == GameModelConstant.ANOTHER) {
				if (Progressbar.progress > 0.1) {
					decreaseScoreByHintAnother();
				}
			} else {
				decreaseScoreByHint();
			}
			// Set even when no penalty was charged, so each hint costs at most once until the flag
			// is cleared elsewhere.
			Game._isHint = true;
		}
	}

	public static void resetJewels(Jewel[][] jewel, Jewels.MovePair movePair) {
		if (Game._gameModel != GameModelConstant.ANOTHER
				|| Game._endlessReset == true) {
			// Row 0 starts at offsety 16 and row 7 at 9, one less per row.
			float offsety = 16;
			for (int i = 0; i < JewelsPanelConstant.MAX_ROW; i++) {
				for (int j = 0; j < JewelsPanelConstant.MAX_COLUMN; j++) {
					MatchCalc.resetJewel(jewel, i, j);
					jewel[i][j].setColor(Jewels._r.nextInt(7));
					jewel[i][j].setOffsety(offsety);
				}
				offsety--;
			}
			movePair.reset();
		}
	}
}
