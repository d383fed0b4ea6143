/*
 * Finds and resolves lines of same-coloured jewels on an 8x8 grid indexed [row][column].
 * JudgeAndSetAllJewels scans rows and then columns for runs of three to five settled jewels and
 * hands each run to setJewelsDisappear. That method hides jewels, swaps in four-in-one or
 * five-in-one bombs from pooled caches, sets off four-in-one blasts through setJewelsExplosion and
 * adds score. isNoMove looks for any single swap that would make a line and records it with Hint,
 * while setJewelsBigExplosion handles a triggered five-in-one. Results reach the rest of the game
 * through static fields on Jewels, Game and JewelExplosion, and jewel objects move between the
 * grid and three caches through recycleJewel and getJewelFromCache.
 */
package com.bradara.game.util;

import com.bradara.game.constant.JewelStatusConstant;
import com.bradara.game.jewel.FiveInOneBomb;
import com.bradara.game.jewel.FourInOneBomb;
import com.bradara.game.jewel.Jewel;
import com.bradara.game.jewel.status.FiveInOneBombStandBy;
import com.bradara.game.jewel.status.Invisible;
import com.bradara.game.jewel.status.StandBy;
import com.bradara.game.panel.AniScore;
import com.bradara.game.panel.Hint;
import com.bradara.game.panel.JewelExplosion;
import com.bradara.game.panel.Jewels;
import com.bradara.game.scene.Game;
import com.bradara.zombieburst.MainActivity;

import java.util.ArrayList;

public class MatchCalc
{
	/** 3个同色宝石匹配 */
	private static boolean matchColor(Jewel[][] jewels, int row1, int column1,
			int row2, int column2, int row3, int column3)
	{
		// True only when all three cells share a colour and none is a five-in-one, so a
		// five-in-one never counts as part of a line; callers must check bounds before calling.
		return (jewels[row1][column1].getColor() == jewels[row2][column2]
				.getColor()
				&& jewels[row2][column2].getColor() == jewels[row3][column3]
						.getColor()
				&& !(jewels[row1][column1] instanceof FiveInOneBomb)
				&& !(jewels[row2][column2] instanceof FiveInOneBomb) && !(jewels[row3][column3] instanceof FiveInOneBomb)) ? true
				: false;
	}

	/** 判断是是否会触发四合一 */
	private static boolean hasExplosion(Jewel[][] jewels)
	{
		// Returns true as soon as any four-in-one sits in a line of three; JudgeAndSetAllJewels
		// uses this to hide plain jewels without a disappear animation during that pass.
		for (int i = 0; i < 8; i++)
		{
			for (int j = 0; j < 8; j++)
			{
				if (jewels[i][j] instanceof FourInOneBomb
						&& matchAround(jewels, jewels[i][j]))
				{
					return true;

				}
			}
		}
		return false;
	}

	/** 判断宝石周围是否能消除 */
	private static boolean matchAround(Jewel[][] jewels, Jewel jewel)
	{

		// Tests the six lines of three that include the jewel: two to the left, left and right,
		// two to the right, and the same three shapes vertically. Each bounds check runs before
		// matchColor so every index stays in 0..7, and the jewel's stored row and column must
		// match its grid slot.
		int i = jewel.getRow();
		int j = jewel.getColumn();
		return (j >= 2 && matchColor(jewels, i, j, i, j - 1, i, j - 2)) ? true
				: (j >= 1 && j < 7 && matchColor(jewels, i, j, i, j - 1, i, j + 1)) ? true
						: (j < 6 && matchColor(jewels, i, j, i, j + 1, i,
								j + 2)) ? true
								: (i >= 2 && matchColor(jewels, i, j, i - 1, j,
										i - 2, j)) ? true
										: (i >= 1
												&& i < 7 && matchColor(jewels,
												i, j, i - 1, j, i + 1, j)) ? true
												: (i < 6 && matchColor(jewels,
														i, j, i + 1, j, i + 2,
														j)) ? true : false;
	}

	/** 开始大爆炸 */
	private static void setOneBigExplosion(Jewel[][] jewels, int row,
			int column, int count)
	{
		JewelExplosion.addBigExplosion(row, column, count);
	}

	/** 将相邻的同色宝石消除 */
	private static void setNearJewelInvisible(Jewel[][] jewels, int row, int column, String rowOrColumn)
	{
		// Walks right for "row" or down for "column", recursively hiding each following jewel of
		// the start cell's colour and queueing its disappear animation. It stops at the first
		// different colour or at the board edge, never changes the start cell itself, and does
		// nothing for any other rowOrColumn value.
		if (rowOrColumn.equals("row"))
		{
			if (column + 1 < 8
					&& jewels[row][column].getColor() == jewels[row][column + 1]
							.getColor())
			{
				JewelExplosion.addDisappear(row, column + 1,
						jewels[row][column + 1].getColor());
				jewels[row][column + 1].setCurrentStatus(JewelStatusConstant.INVISIBLE);

				setNearJewelInvisible(jewels, row, column + 1 , rowOrColumn);
			}

		} else if(rowOrColumn.equals("column"))
		{
			if (row + 1 < 8
					&& jewels[row][column].getColor() == jewels[row + 1][column]
							.getColor())
			{
				JewelExplosion.addDisappear(row + 1, column,
						jewels[row + 1][column].getColor());
				jewels[row + 1][column].setCurrentStatus(JewelStatusConstant.INVISIBLE);

				setNearJewelInvisible(jewels, row + 1, column , rowOrColumn);
			}

		}
	}

	/** 设置四合一（其中的颜色进行缓存） */
	private static void setFourInOneBomb(Jewel[][] jewels,
			ArrayList<Jewel> fourInOneCache, int i, int j)
	{
		// The colour is read first because getJewelFromCache gives the bomb a random colour;
		// restoring it afterwards makes the four-in-one keep the colour of the line it came from.
		int color = jewels[i][j].getColor();
		getJewelFromCache(jewels, fourInOneCache, i, j);
		resetJewel(jewels, i, j);
		jewels[i][j].setColor(color);
	}

	/** 判断是否无处可点 */
	public static boolean isNoMove(Jewel[][] jewels)
	{
		// Returns false at the first cell that has a move, after storing a hint that swaps that
		// cell with a neighbour, and returns true only after all 64 cells fail. Any five-in-one
		// counts as a move and is hinted with its right neighbour, or with its left one when it is
		// in column 7.
		for (int i = 0; i < 8; i++)
		{
			for (int j = 0; j < 8; j++)
			{
				// 判断五合一
				if(jewels[i][j] instanceof FiveInOneBomb)
				{
					if(j<7)
					{
						Hint.set_hintJewel(i, j, i, j+1);
					}
					else{
						Hint.set_hintJewel(i, j, i, j-1);
					}
					return false;
				}
				// 与右、左、下、上相邻宝石交换后能否成三连
				if (j < 7 && i >= 2
						&& matchColor(jewels, i, j, i - 1, j + 1, i - 2, j + 1))
				{
					Hint.set_hintJewel(i, j, i, j+1);
					return false;
				}
				else if (j < 7 && i >= 1
						&& i < 7
						&& matchColor(jewels, i, j, i - 1, j + 1, i + 1, j + 1))
				{
					Hint.set_hintJewel(i, j, i, j+1);
					return false;
				}
				else if (j < 7 && i < 6
						&& matchColor(jewels, i, j, i + 1, j + 1, i + 2, j + 1))
				{
					Hint.set_hintJewel(i, j, i, j+1);
					return false;
				}
				else if (j < 5
						&& matchColor(jewels, i, j, i, j + 2, i, j + 3))
				{
					Hint.set_hintJewel(i, j, i, j+1);
					return false;
				}
				else if (j >= 1 && i >= 2
						&& matchColor(jewels, i, j, i - 1, j - 1, i - 2, j - 1))
				{
					Hint.set_hintJewel(i, j, i, j-1);
					return false;
				}
				else if (j >= 1 && i >= 1
						&& i < 7
						&& matchColor(jewels, i, j, i - 1, j - 1, i + 1, j - 1))
				{
					Hint.set_hintJewel(i, j, i, j-1);
					return false;
				}
				else if (j >= 1 && i < 6
						&& matchColor(jewels, i, j, i + 1, j - 1, i + 2, j - 1))
				{
					Hint.set_hintJewel(i, j, i, j-1);
					return false;
				}
				else if (j >= 3
						&& matchColor(jewels, i, j, i, j - 2, i, j - 3))
				{
					Hint.set_hintJewel(i, j, i, j-1);
					return false;
				}
				else if (i < 7 && j >= 2
						&& matchColor(jewels, i, j, i + 1, j - 2, i + 1, j - 1))
				{
					Hint.set_hintJewel(i, j, i+1, j);
					return false;
				}
				else if (i < 7 && j >= 1
						&& j < 7
						&& matchColor(jewels, i, j, i + 1, j - 1, i + 1, j + 1))
				{
					Hint.set_hintJewel(i, j, i+1, j);
					return false;
				}
				else if (i < 7 && j < 6
						&& matchColor(jewels, i, j, i + 1, j + 1, i + 1, j + 2))
				{
					Hint.set_hintJewel(i, j, i+1, j);
					return false;
				}
				else if (i < 5
						&& matchColor(jewels, i, j, i + 2, j, i + 3, j))
				{
					Hint.set_hintJewel(i, j, i+1, j);
					return false;
				}
				else if (i >= 1 && j >= 2
						&& matchColor(jewels, i, j, i - 1, j - 2, i - 1, j - 1))
				{
					Hint.set_hintJewel(i, j, i - 1, j);
					return false;
				}
				else if (i >= 1 && j >= 1
						&& j < 7
						&& matchColor(jewels, i, j, i - 1, j - 1, i - 1, j + 1))
				{
					Hint.set_hintJewel(i, j, i - 1, j);
					return false;
				}
				else if (i >= 1 && j < 6
						&& matchColor(jewels, i, j, i - 1, j + 1, i - 1, j + 2))
				{
					Hint.set_hintJewel(i, j, i - 1, j);
					return false;
				}
				else if (i >= 3
						&& matchColor(jewels, i, j, i - 2, j, i - 3, j))
				{
					Hint.set_hintJewel(i, j, i - 1, j);
					return false;
				}

			}
		}
		return true;

	}

	/** 宝石是否可消除 */
	public static boolean canJewelDisappear(Jewel jewel)
	{
		// A jewel may join a line only when it is settled: both offsets at most 0.01, not moving,
		// not exchanging, and not a five-in-one. Status and lock are not checked here.
		return (jewel.getOffsetx() <= 0.01 && jewel.getOffsety() <= 0.01
				&& !jewel.isMoving() && !jewel.isExchange() && !(jewel instanceof FiveInOneBomb));
	}

	/** 宝石是否可点击 */
	public static boolean canJewelTouch(Jewel jewel)
	{
		// Stricter than canJewelDisappear: also requires a standby status (plain or five-in-one)
		// and no lock. It accepts five-in-one bombs, so they can be touched.
		return (jewel.getOffsetx() <= 0.01
				&& jewel.getOffsety() <= 0.01
				&& !jewel.isMoving()
				&& !jewel.isExchange()
				&& (jewel.getCurrentStatus() instanceof StandBy || jewel
						.getCurrentStatus() instanceof FiveInOneBombStandBy) && !jewel
					.isLock());
	}

	/** 判断并设置消除状态 */
	public static boolean JudgeAndSetAllJewels(ArrayList<Jewel> jewelCache,
			ArrayList<Jewel> fourInOneBombCache,
			ArrayList<Jewel> fiveInOneBombCache, Jewel[][] jewels,
			Jewel lastJewel)
	{
		// 判断是否触发四合一
		boolean hasExplosion = hasExplosion(jewels);
		// 判断是否有相同宝石
		boolean result = false;
		/**
		 * 更新分数属性
		 */
		int explosionScore = 100;
		/**
		 * 遍历行
		 */
		int i, j;
		// In the row pass, j stops at 5 so that j+2 stays on the board. After a run is handled, j
		// jumps to its last cell and the loop's ++ moves past it, so a five-run at j=0 is handled
		// once and scanning resumes at j=5.
		for (i = 0; i < 8; i++)
		{
			for (j = 0; j < 6; j++)
			{
				// 同色三个相邻
				if (jewels[i][j].getColor() == jewels[i][j + 1].getColor()
						&& jewels[i][j + 1].getColor() == jewels[i][j + 2]
								.getColor()
						&& canJewelDisappear(jewels[i][j])
						&& canJewelDisappear(jewels[i][j + 1])
						&& canJewelDisappear(jewels[i][j + 2]))
				{
					// 第四个
					if (j < 5
							&& jewels[i][j + 2].getColor() == jewels[i][j + 3]
									.getColor()
							&& canJewelDisappear(jewels[i][j + 3]))
					{
						// 第五个
						if (j < 4
								&& jewels[i][j + 3].getColor() == jewels[i][j + 4]
										.getColor()
								&& canJewelDisappear(jewels[i][j + 4]))

						{
							// setJewelsDisappear returns the updated blast score, and later runs
							// in this pass start from it: the first four-in-one blast scores 100,
							// the next at least 110.
							explosionScore = setJewelsDisappear(jewelCache,
									fourInOneBombCache, fiveInOneBombCache, i,
									j, 5, "row", jewels, lastJewel,
									hasExplosion, explosionScore);
							j += 4;
						}
						// else 第五个
						else
						{
							explosionScore = setJewelsDisappear(jewelCache,
									fourInOneBombCache, fiveInOneBombCache, i,
									j, 4, "row", jewels, lastJewel,
									hasExplosion, explosionScore);
							j += 3;
						}
						result = true;
					} else
					// else 第四个
					{

						explosionScore = setJewelsDisappear(jewelCache,
								fourInOneBombCache, fiveInOneBombCache, i, j,
								3, "row", jewels, lastJewel, hasExplosion,
								explosionScore);
						j += 2;
						result = true;
					}

				}
			}
		}
		/**
		 * 遍历列
		 */
		for (i = 0; i < 8; i++)
		{
			// The column pass repeats the row logic with i as the column and j as the row, passing
			// (j, i) to keep (row, column) order. A jewel in both a horizontal and a vertical line
			// can be handled in both passes.
			for (j = 0; j < 6; j++)
			{
				// 同色三个相邻
				if (jewels[j][i].getColor() == jewels[j + 1][i].getColor()
						&& jewels[j + 1][i].getColor() == jewels[j + 2][i]
								.getColor()
						&& canJewelDisappear(jewels[j][i])
						&& canJewelDisappear(jewels[j + 1][i])
						&& canJewelDisappear(jewels[j + 2][i]))
				{
					// 第四个
					if (j < 5
							&& jewels[j + 2][i].getColor() == jewels[j + 3][i]
									.getColor()
							&& canJewelDisappear(jewels[j + 3][i]))
					{
						// 第五个
						if (j < 4
								&& jewels[j + 3][i].getColor() == jewels[j + 4][i]
										.getColor()
								&& canJewelDisappear(jewels[j + 4][i]))

						{
							explosionScore = setJewelsDisappear(jewelCache,
									fourInOneBombCache, fiveInOneBombCache, j,
									i, 5, "column", jewels, lastJewel,
									hasExplosion, explosionScore);
							j += 4;
						}
						// else 第五个
						else
						{
							explosionScore = setJewelsDisappear(jewelCache,
									fourInOneBombCache, fiveInOneBombCache, j,
									i, 4, "column", jewels, lastJewel,
									hasExplosion, explosionScore);
							j += 3;
						}
						result = true;
					} else
					// else 第四个
					{

						explosionScore = setJewelsDisappear(jewelCache,
								fourInOneBombCache, fiveInOneBombCache, j, i,
								3, "column", jewels, lastJewel, hasExplosion,
								explosionScore);
						j += 2;
						result = true;
					}
				}
			}
		}

		// True when at least one run was handled in either pass.
		return result;
	}

	// 判断是否有同色三相邻
	public static boolean hasMatch(Jewel jewels[][])
	{
		// Checks every cell with matchAround, so a line is found from any of its members; returns
		// at the first hit.
		for (int i = 0; i < 8; i++)
		{
			for (int j = 0; j < 8; j++)
			{
				if (matchAround(jewels, jewels[i][j]))
					return true;
			}
		}
		return false;
	}

	// 判断宝石对移动后是否有同色三相邻
	public static boolean JudgeMovePair(Jewel[][] jewels, Jewel one, Jewel two)
	{

		// Only lines through the two swapped jewels are checked, so each jewel's stored row and
		// column must already reflect the swap.
		if (matchAround(jewels, one) || matchAround(jewels, two))
		{
			return true;
		}

		return false;
	}

	// 五合一引爆：两个五合一则全部爆炸，否则引爆所有同色宝石
	public static void setJewelsBigExplosion(Jewel[][] jewels, Jewel last,
			Jewel current)
	{
		// count starts at 0 and drops by 3 for each explosion queued, giving 0, -3, -6 and so on;
		// JewelExplosion receives it unchanged.
		int count = 0;
		// Two five-in-ones together queue an explosion on all 64 cells and lock every one.
		if ((last instanceof FiveInOneBomb)
				&& (current instanceof FiveInOneBomb))

		{
			// 全爆炸
			for (int i = 0; i < 8; i++)
			{
				for (int j = 0; j < 8; j++)
				{

					setOneBigExplosion(jewels, i, j, count);
					count -= 3;
					jewels[i][j].setIsLock(true);
				}
			}

		} else
		{
			// Otherwise the five-in-one explodes at its own cell and takes its target colour from
			// the other jewel, which the loop below also clears unless it is a five-in-one.
			int color;
			if (last instanceof FiveInOneBomb)
			{
				setOneBigExplosion(jewels, last.getRow(), last.getColumn(),
						count);
				count -= 3;
				last.setIsLock(true);
				color = current.getColor();
			} else
			{
				setOneBigExplosion(jewels, current.getRow(),
						current.getColumn(), count);
				count -= 3;
				current.setIsLock(true);
				color = last.getColor();
			}
			for (int i = 0; i < 8; i++)
			{
				for (int j = 0; j < 8; j++)
				{
					if (jewels[i][j].getColor() == color
							&& (!(jewels[i][j] instanceof FiveInOneBomb)))
					{

						setOneBigExplosion(jewels, i, j, count);
						count -= 3;

					}
					// Every cell is locked, including those of other colours.
					jewels[i][j].setIsLock(true);

				}
			}
		}

		JewelExplosion._isBigExplosion = true;
	}

	public static void addScore(int score, int i, int j)
	{

		
		// Queues the floating score at (i, j) and adds the same amount to the game total.
		AniScore.addAniScore(score, i, j);
        Game._scoreNum += score;

	}

	public static int setJewelsExplosion(int i, int j, Jewel[][] jewels, int explosionScore)
	{
		// Blasts the four-in-one at (i, j). It scores explosionScore there, locks cells, then
		// clears the 3x3 block around it.
		JewelExplosion.addExplosion(i, j);
		addScore(explosionScore, i, j);
		// The lock covers columns j-1..j+1 from row 0 down to row i+1, clipped to the board, so
		// jewels above the blast are held as well.
		for (int s = j - 1; s <= j + 1; s++)
		{
			for (int t = 0; t <= i + 1; t++)
			{
				if (s >= 0 && s < 8 && t >= 0 && t < 8)
					jewels[t][s].setIsLock(true);
			}
		}

		// The centre is hidden before the loop, so a nested blast started from a neighbour skips
		// this bomb instead of setting it off again.
		jewels[i][j].setCurrentStatus(JewelStatusConstant.INVISIBLE);
		// Clears the 3x3 block except five-in-ones. Another visible four-in-one inside it starts a
		// nested blast that scores 10 more.
		for (int s = i - 1; s <= i + 1; s++)
		{
			for (int t = j - 1; t <= j + 1; t++)
			{
				if (s >= 0 && s < 8 && t >= 0 && t < 8 && !(jewels[s][t] instanceof FiveInOneBomb))
				{
					if (jewels[s][t] instanceof FourInOneBomb)
					{
						if (!(jewels[s][t].getCurrentStatus() instanceof Invisible))
						{
							explosionScore += 10;
							setJewelsExplosion(s, t, jewels, explosionScore);
						}

					} else
					{
						jewels[s][t].setCurrentStatus(JewelStatusConstant.INVISIBLE);
					}

				}

			}
		}
		// Sets the shared static flags that other classes read after a blast.
		Jewels._isExplosion = true;
		Game._isUpdateJewels = true;
		Jewels._isDisappearReset = true;
		Jewels._playJewelDownSound = true;
		// Returns 10 more than the score used, plus 10 for each nested blast: 100 with none gives
		// 110, and with one gives 120.
		explosionScore += 10;
		return explosionScore;
	}

	// 消除后重置宝石
	public static void resetJewel(Jewel[][] jewels, int i, int j)
	{
		// Aligns the stored row and column with the grid slot, clears motion and lock, and sets
		// standby. Only the vertical offset and v0 are zeroed; offsetx is left as it is.
		jewels[i][j].setRow(i);
		jewels[i][j].setColumn(j);
		jewels[i][j].setCount(0);
		jewels[i][j].setCurrentStatus(JewelStatusConstant.STANDBY);

		jewels[i][j].setIsMoving(false);
		jewels[i][j].setIsExchange(false);

		jewels[i][j].setV0(0f);
		jewels[i][j].setOffsety(0f);

		jewels[i][j].setIsLock(false);

	}

	// 从缓存拿宝石
	public static void getJewelFromCache(Jewel[][] jewels,
			ArrayList<Jewel> cache, int i, int j)
	{
		// Moves the last pooled jewel into slot (i, j) and gives it a random colour from 0 to 6.
		// The cache must be non-empty. Row, column and status are not set here, so the callers
		// follow with resetJewel.
		jewels[i][j] = cache.get(cache.size() - 1);
		cache.remove(cache.size() - 1);
		jewels[i][j].setColor(Jewels._r.nextInt(7));
	}

	// 将宝石回收
	public static void recycleJewel(Jewel jewel, ArrayList<Jewel> jewelCache,
			ArrayList<Jewel> fourInOneBombCache,
			ArrayList<Jewel> fiveInOneBombCache)
	{
		// Bomb types are tested before plain Jewel because a bomb also passes instanceof Jewel;
		// each object returns to its own cache. A null jewel is added nowhere.
		if (jewel instanceof FiveInOneBomb)
			fiveInOneBombCache.add(jewel);
		else if (jewel instanceof FourInOneBomb)
			fourInOneBombCache.add(jewel);
		else if (jewel instanceof Jewel)
			jewelCache.add(jewel);
	}

	/*
	 * 执行消除操作
	 */
	public static int setJewelsDisappear(ArrayList<Jewel> jewelCache,
			ArrayList<Jewel> fourInOneBombCache,
			ArrayList<Jewel> fiveInOneBombCache, int i, int j, int size,
			String rowOrColumn, Jewel[][] jewels, Jewel lastJewel,
			boolean hasExplosion, int explosionScore)

	{
		/** 是否发生爆炸 */
		boolean isExplosion = false;
		
		/**
		 * 同一行相同的宝石
		 */
		if (rowOrColumn.equals("row"))
		{
			// Locks each matched column from row 0 down to the match row, so the jewels above the
			// run are held too.
			for (int s = j; s < j + size; s++)
			{
				for (int t = 0; t <= i; t++)
					jewels[t][s].setIsLock(true);
			}

			// In a five-run the middle cell j+2 becomes a five-in-one. In a four-run one cell
			// becomes a four-in-one: the first cell when lastJewel is null, else the cell in
			// lastJewel's column. A four-in-one already in the run blasts instead, and every other
			// cell is hidden.
			for (int s = j; s < j + size; s++)
			{
				// 五合一
				if (size == 5 && s == j + 2
						&& !(jewels[i][s] instanceof FourInOneBomb))
				{
					MatchCalc.recycleJewel(jewels[i][s], jewelCache,
							fourInOneBombCache, fiveInOneBombCache);
					MatchCalc.getJewelFromCache(jewels, fiveInOneBombCache, i,
							s);

					MatchCalc.resetJewel(jewels, i, s);
					// 将五合一附近的宝石变成可以消除的状态
					MatchCalc.setNearJewelInvisible(jewels, i, j + 4, rowOrColumn);

				} else if (size == 4 && lastJewel == null && s == j
						&& !(jewels[i][s] instanceof FourInOneBomb))
				{
					MatchCalc.recycleJewel(jewels[i][s], jewelCache,
							fourInOneBombCache, fiveInOneBombCache);
					MatchCalc.setFourInOneBomb(jewels, fourInOneBombCache, i, s);
				} else if (size == 4 && lastJewel != null
						&& s == lastJewel.getColumn()
						&& !(jewels[i][s] instanceof FourInOneBomb))
				{
					MatchCalc.recycleJewel(jewels[i][s], jewelCache,
							fourInOneBombCache, fiveInOneBombCache);
					MatchCalc.setFourInOneBomb(jewels, fourInOneBombCache, i, s);
				}
				// 有四合一被消除
				else if (jewels[i][s] instanceof FourInOneBomb)
				{
					// A four-in-one already hidden by an earlier blast in this pass is skipped.
					if (!(jewels[i][s].getCurrentStatus() instanceof Invisible))
					{
						explosionScore = MatchCalc.setJewelsExplosion(i, s, jewels, explosionScore);
						MainActivity._soundManager
								.playPool(SoundManager.disapp4);
						isExplosion = true;
					}

				} else
				{
					// When hasExplosion found a four-in-one in a line at the start of the pass,
					// plain cells are hidden without a disappear animation.
					if (hasExplosion == true)
					{
						jewels[i][s].setCurrentStatus(JewelStatusConstant.INVISIBLE);
					} else
					{
						JewelExplosion.addDisappear(i, s,
								jewels[i][s].getColor());
						jewels[i][s].setCurrentStatus(JewelStatusConstant.INVISIBLE);
					}

				}
			}
			// Line score is given only when no blast happened in this run, and it is shown at the
			// run's middle. If Jewels._score is 50, a three scores 50, a four 60 and a five 70,
			// and the next line starts from 70.
			if (!isExplosion)
			{
				// 控制得分添加动画
				switch (size)
				{
				case 3:
					addScore(Jewels._score, i, j + 1);
					break;

				case 4:
					addScore(Jewels._score + 10, i, j + 2);
					break;

				case 5:
					addScore(Jewels._score + 20, i, j + 2);
					break;

				}

				Jewels._score += 20;
			}
		}

		/**
		 * 同一列相同的宝石
		 */
		else
		{
			// Locks column j from row 0 through the run's last row, i+size-1.
			for (int s = 0; s < i + size; s++)
			{
				jewels[s][j].setIsLock(true);
			}

			// Uses the same conversions as the row case, with the five-in-one at row i+2 and the
			// four-in-one at row i or at lastJewel's row. setNearJewelInvisible then continues
			// downward from row i+4.
			for (int s = i; s < i + size; s++)
			{
				// 五合一
				if (size == 5 && s == i + 2
						&& !(jewels[s][j] instanceof FourInOneBomb))
				{
					MatchCalc.recycleJewel(jewels[s][j], jewelCache,
							fourInOneBombCache, fiveInOneBombCache);
					MatchCalc.getJewelFromCache(jewels, fiveInOneBombCache, s,
							j);
					MatchCalc.resetJewel(jewels, s, j);
					// 将五合一附近的宝石变成可以消除的状态
					MatchCalc.setNearJewelInvisible(jewels, i + 4, j, rowOrColumn);
				} else if (size == 4 && lastJewel == null && s == i
						&& !(jewels[s][j] instanceof FourInOneBomb))
				{
					MatchCalc.recycleJewel(jewels[s][j], jewelCache,
							fourInOneBombCache, fiveInOneBombCache);
					MatchCalc.setFourInOneBomb(jewels, fourInOneBombCache, s, j);
				} else if (size == 4 && lastJewel != null
						&& s == lastJewel.getRow()
						&& !(jewels[s][j] instanceof FourInOneBomb))
				{
					MatchCalc.recycleJewel(jewels[s][j], jewelCache,
							fourInOneBombCache, fiveInOneBombCache);
					MatchCalc.setFourInOneBomb(jewels, fourInOneBombCache, s, j);
				}
				// 有四合一被消除
				else if (jewels[s][j] instanceof FourInOneBomb)
				{
					if (!(jewels[s][j].getCurrentStatus() instanceof Invisible))
					{
						explosionScore = MatchCalc.setJewelsExplosion(s, j, jewels, explosionScore);
						MainActivity._soundManager
								.playPool(SoundManager.disapp4);
						isExplosion = true;
					}

				} else
				{
					if (hasExplosion == true)
					{
						jewels[s][j].setCurrentStatus(JewelStatusConstant.INVISIBLE);
					} else
					{
						JewelExplosion.addDisappear(s, j,
								jewels[s][j].getColor());
						jewels[s][j].setCurrentStatus(JewelStatusConstant.INVISIBLE);
					}
				}
			}
			if (!isExplosion)
			{
				// 控制得分添加动画
				switch (size)
				{
				case 3:
					addScore(Jewels._score, i + 1, j);
					break;

				case 4:
					addScore(Jewels._score + 10, i + 2, j);
					break;

				case 5:
					addScore(Jewels._score + 20, i + 2, j);
					break;

				}
				Jewels._score += 20;
			}
		}

		// The shared flags and the disapp3 sound are set here only when no four-in-one was in a
		// line at the start of the pass; setJewelsExplosion sets the same flags itself.
		if (hasExplosion == false)
		{
			Game._isUpdateJewels = true;
			Jewels._isDisappearReset = true;
			Jewels._playJewelDownSound = true;
			MainActivity._soundManager.playPool(SoundManager.disapp3);
		}
		
		// Returns the score for the next blast, unchanged if no four-in-one went off in this run.
		return explosionScore;
	}

}
