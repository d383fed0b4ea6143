/*
 * Tests game rules under Robolectric against the board Jewels._jewels of a game that GameHost
 * starts. The rules covered are move detection, where a run of four leaves its bomb, run and bomb
 * scoring, a whole-board clear, hint costs, the action mode's bar and level bonus, and restoring
 * bombs after exit. Boards are set up with craft, craftNoMove and put, then checked through
 * MatchCalc or by driving frames and presses on the host. Game._scoreNum is static, so score
 * checks compare against a value read first.
 */
package com.bradara.game;

import static com.bradara.zombieburst.GameHost.craft;
import static com.bradara.zombieburst.GameHost.craftNoMove;
import static com.bradara.zombieburst.GameHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradara.game.controller.Controller;
import com.bradara.game.jewel.FiveInOneBomb;
import com.bradara.game.jewel.FourInOneBomb;
import com.bradara.game.jewel.Jewel;
import com.bradara.game.jewel.JewelFactory;
import com.bradara.game.jewel.status.Invisible;
import com.bradara.game.panel.Jewels;
import com.bradara.game.panel.Progressbar;
import com.bradara.game.scene.Game;
import com.bradara.game.util.MatchCalc;
import com.bradara.zombieburst.GameHost;
import com.bradara.zombieburst.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The rules the game's jobs rest on, on the board of a game started from the title. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private GameHost host;

    @Before
    public void start() throws Exception {
        // Each test gets its own started host; most then pick a mode with startGame.
        host = GameHost.started();
    }

    @SuppressWarnings("unchecked")
    private static boolean judge(Jewel last) throws Exception {
        // Reads the private _jewels panel of scene 2 by reflection and passes its three jewel
        // caches, the board and the swapped jewel to the match judge.
        Object jewels = field(MainActivity._context.getScene(2), "_jewels");
        return MatchCalc.JudgeAndSetAllJewels((ArrayList<Jewel>) field(jewels, "_jewelCache"),
                (ArrayList<Jewel>) field(jewels, "_fourInOneBombCache"),
                (ArrayList<Jewel>) field(jewels, "_fiveInOneBombCache"), Jewels._jewels, last);
    }

    private static Jewel put(Jewel j) {
        // Stores the jewel in the board cell of its own row and column, replacing what was there,
        // and returns it.
        return Jewels._jewels[j.getRow()][j.getColumn()] = j;
    }

    @Test
    public void everyKindOfMoveIsFoundAndAFullBoardWithoutOneHasNoMove() throws Exception {
        host.startGame("_classic");
        craftNoMove();
        assertTrue(MatchCalc.isNoMove(Jewels._jewels));
        // with two more sixes, the six at (3, 3) swapped right, left, down or up makes a line
        int[][] pairs = { { 2, 4, 1, 4 }, { 2, 4, 4, 4 }, { 4, 4, 5, 4 }, { 3, 5, 3, 6 },
                { 2, 2, 1, 2 }, { 2, 2, 4, 2 }, { 4, 2, 5, 2 }, { 3, 1, 3, 0 },
                { 4, 2, 4, 1 }, { 4, 2, 4, 4 }, { 4, 4, 4, 5 }, { 5, 3, 6, 3 },
                { 2, 2, 2, 1 }, { 2, 2, 2, 4 }, { 2, 4, 2, 5 }, { 1, 3, 0, 3 } };
        for (int[] pair : pairs) {
            // The board is crafted again each round so sixes set in earlier rounds do not linger.
            craftNoMove();
            Jewels._jewels[3][3].setColor(6);
            Jewels._jewels[pair[0]][pair[1]].setColor(6);
            Jewels._jewels[pair[2]][pair[3]].setColor(6);
            // The three sixes are not yet a line, yet isNoMove must now see a move.
            assertFalse(MatchCalc.hasMatch(Jewels._jewels));
            assertFalse(MatchCalc.isNoMove(Jewels._jewels));
        }
        craftNoMove();
        // A five-in-one bomb alone at (7, 7), on a board with no other move, still counts as a
        // move.
        put(JewelFactory.createFiveInOneBomb(MainActivity._context, 7, 7));
        assertFalse(MatchCalc.isNoMove(Jewels._jewels));
    }

    @Test
    public void aFourDownAColumnLeavesItsBombWhereTheSwappedJewelLandsOrAtTheTop() throws Exception {
        host.startGame("_classic");
        for (int way = 0; way < 2; way++) {
            craft(new int[] { 2, 3 }, new int[] { 3, 3 }, new int[] { 4, 3 }, new int[] { 5, 3 });
            // With (4, 3) passed as the swapped jewel the bomb lands at row 4; with null it lands
            // at row 2, the top of the run in rows 2 to 5.
            int bombRow = way == 0 ? 4 : 2;
            assertTrue(judge(way == 0 ? Jewels._jewels[4][3] : null));
            assertTrue(Jewels._jewels[bombRow][3] instanceof FourInOneBomb);
            assertEquals(6, Jewels._jewels[bombRow][3].getColor());
            for (int r = 2; r < 6; r++) {
                // Only the bomb cell stays visible; the other three cells of the run turn
                // Invisible.
                assertEquals(r != bombRow, Jewels._jewels[r][3].getCurrentStatus() instanceof Invisible);
            }
            host.settle();
        }
    }

    @Test
    public void runsScoreMoreEachAndChainedBombsTenMoreEach() throws Exception {
        host.startGame("_classic");
        craft(new int[] { 7, 0 }, new int[] { 7, 1 }, new int[] { 7, 2 }, new int[] { 4, 4 },
                new int[] { 4, 5 }, new int[] { 4, 6 }, new int[] { 4, 7 });
        // Pins the base score to 30 so the expected sum below is fixed.
        Jewels._score = 30;
        int before = Game._scoreNum;
        assertTrue(judge(null));
        // a three scores the base of 30, the next run a four at 20 more and 10 for its length
        assertEquals(before + 30 + 60, Game._scoreNum);
        host.settle();

        // Two plain cells beside four-in-one bombs of colours 6 and 1 at (7, 7) and (6, 7); the
        // judge must add 100 + 110 = 210.
        craft(new int[] { 7, 5 }, new int[] { 7, 6 });
        put(JewelFactory.createFourInOneBomb(MainActivity._context, 7, 7, 6));
        put(JewelFactory.createFourInOneBomb(MainActivity._context, 6, 7, 1));
        int score = Game._scoreNum;
        assertTrue(judge(null));
        assertEquals(score + 100 + 110, Game._scoreNum);
    }

    @Test
    public void twoFiveInOneBombsSwappedTogetherClearTheWholeBoard() throws Exception {
        host.startGame("_classic");
        craft();
        put(JewelFactory.createFiveInOneBomb(MainActivity._context, 7, 2));
        put(JewelFactory.createFiveInOneBomb(MainActivity._context, 7, 3));
        int before = Game._scoreNum;
        // Swapping the two adjacent bombs starts the clear; the test then waits, up to 300 frames,
        // for _isBigExplosion to drop.
        host.swap(new int[] { 7, 2, 7, 3 });
        assertTrue(host.framesUntil(() -> !com.bradara.game.panel.JewelExplosion._isBigExplosion, 300));
        // 64 * 20 = 1280 points, 20 for each of the 64 cells.
        assertEquals(before + 64 * 20, Game._scoreNum);
    }

    @Test
    public void aHintCostsATenthOfTheLevelOnceAndOnlyWhatTheModeAllows() {
        int[][] cases = {
                // mode, level, score, last level score, progress in %, cost
                { 0, 1, 200, 0, 50, 100 }, { 0, 1, 200, 0, 5, 0 }, { 0, 1, 80, 0, 50, 0 },
                { 0, 2, 1000, 0, 50, 104 }, { 1, 1, 120, 0, 0, 100 }, { 1, 2, 1100, 1000, 0, 0 },
                { 2, 2, 1150, 1000, 0, 116 }, { 3, 2, 1100, 0, 50, 100 }, { 3, 2, 1050, 0, 50, 0 } };
        for (int[] c : cases) {
            Game._gameModel = c[0];
            Game._levelNum = c[1];
            Game._scoreNum = c[2];
            Game._lastLevelScore = c[3];
            Progressbar.progress = c[4] / 100f;
            // The first dealHint must set _isHint and charge the cost, e.g. 200 - 100 = 100 in the
            // first case; the second call charges nothing more.
            Game._isHint = false;
            Controller.dealHint();
            assertTrue(Game._isHint);
            assertEquals(c[2] - c[5], Game._scoreNum);
            Controller.dealHint();
            assertEquals(c[2] - c[5], Game._scoreNum);
        }
    }

    @Test
    public void actionsBarDrainsHalfInTheLevelsTimeAndItsLevelsStartWithABonus() throws Exception {
        host.startGame("_action");
        float full = Progressbar.progress;
        // 100 frames at 50 ms are 5 s, so the bar should fall by 0.5 * 5000 / 27000, about 0.093,
        // within 0.01.
        host.frames(100);
        // half the bar in 27 s at level 1, 50 ms a frame
        assertEquals(full - 0.5f * 100 * 50 / 27000, Progressbar.progress, 0.01);

        // 700 points fill 700 / 1000 of the bar while the shown score counts up
        int score = Game._scoreNum += 700;
        // Once the level turns 2, the next frame must add the 2000 bonus and the one after must
        // show the bar at exactly half.
        assertTrue(host.framesUntil(() -> Game._levelNum == 2, 300));
        host.frames(1);
        assertEquals(score + 2000, Game._scoreNum);
        host.frames(1);
        assertEquals(0.5f, Progressbar.progress, 0);
    }

    @Test
    public void bombsAreSavedAndRestoredWithTheirColours() throws Exception {
        host.startGame("_classic");
        craft();
        put(JewelFactory.createFourInOneBomb(MainActivity._context, 2, 2, 4));
        put(JewelFactory.createFiveInOneBomb(MainActivity._context, 5, 5));
        host.back();
        host.pressInGame("_exit");
        // An empty 8 by 8 board makes sure the resumed jewels come from what exit saved, not from
        // the old array.
        Jewels._jewels = new Jewel[8][8];
        host.press(0, "_resume");
        assertTrue(Jewels._jewels[2][2] instanceof FourInOneBomb);
        assertEquals(4, Jewels._jewels[2][2].getColor());
        assertTrue(Jewels._jewels[5][5] instanceof FiveInOneBomb);
        assertEquals(Jewel.class, Jewels._jewels[3][3].getClass());
        // (3 + 6) % 6 is 3, the colour the plain jewel at (3, 3) must come back with.
        assertEquals((3 + 6) % 6, Jewels._jewels[3][3].getColor());
    }
}
