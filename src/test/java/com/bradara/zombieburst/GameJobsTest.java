/*
 * Drives the whole game through a GameHost, so each test works like a player: it taps buttons on
 * the GL view, presses Back, and renders frames until the game's static flags in Game, Jewels and
 * MainActivity show the state it expects. The scene ids the tests use are 0 for the title, 1 for
 * the mode menu, 2 for the board and 3 for the game-over scene. Board tests first colour the
 * jewels with craft so that a chosen swap makes a known line, then check the score and the refill.
 */
package com.bradara.zombieburst;

import static com.bradara.zombieburst.GameHost.craft;
import static com.bradara.zombieburst.GameHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;

import com.bradara.game.jewel.FiveInOneBomb;
import com.bradara.game.jewel.FourInOneBomb;
import com.bradara.game.jewel.Jewel;
import com.bradara.game.jewel.status.Invisible;
import com.bradara.game.jewel.status.StandBy;
import com.bradara.game.panel.Combo;
import com.bradara.game.panel.JewelExplosion;
import com.bradara.game.panel.Jewels;
import com.bradara.game.panel.Progressbar;
import com.bradara.game.scene.Game;
import com.bradara.game.util.SoundManager;
import com.norsavio.game.textures.Texture;
import com.norsavio.game.ui.OnOffButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.util.List;

/**
 * Each job from the start, with touches on the GL view where the scenes lay their buttons and
 * the board out, and Back through the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /**
     * Replaced by a new GameHost when a test destroys the activity to play a restart; the static
     * state in MainActivity and Game lives on across that.
     */
    private GameHost host;

    @Before
    public void start() throws Exception {
        host = GameHost.started();
    }

    /**
     * Looked up on each call through SoundManager's static _soundpool, so it reflects whichever
     * pool that field holds after a restart.
     */
    private static ShadowSoundPool sounds() throws Exception {
        Object pool = field(SoundManager.class, "_soundpool");
        return shadowOf((SoundPool) field(pool, "_pool"));
    }

    /**
     * A cell whose jewel is in the Invisible status counts as empty, for example one that has been
     * cleared and not yet refilled.
     */
    private static boolean boardIsFull() {
        for (Jewel[] row : Jewels._jewels) {
            for (Jewel j : row) {
                if (j.getCurrentStatus() instanceof Invisible) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Music off on the title must be written to the "Music" preference, so the rebuilt activity
     * starts with it off and plays no button sound.
     */
    @Test
    public void theMusicToggleIsKeptAcrossRestartsAndSilencesSounds() throws Exception {
        host.press(0, "_music");
        assertFalse(MainActivity._isMusicOn);
        assertFalse(MainActivity._prefs.getBoolean("Music", true));
        host.controller.pause().stop().destroy();

        host = new GameHost();
        host.frames(2);
        assertFalse(MainActivity._isMusicOn);
        assertFalse(((OnOffButton) field(MainActivity._context.getScene(0), "_music")).isOn());
        // Sounds played during start-up are forgotten here, so the check below sees only the tap
        // on _start.
        sounds().clearPlayed();
        host.press(0, "_start");
        assertFalse(sounds().wasResourcePlayed(R.raw.button));

        // Back renders two frames, and two more let the title scene take over before its button is
        // tapped.
        host.back();
        host.frames(2);
        host.press(0, "_music");
        host.press(0, "_start");
        assertTrue(sounds().wasResourcePlayed(R.raw.button));
    }

    @Test
    public void startOpensTheModeMenuAndBackReturnsToTheTitle() throws Exception {
        host.press(0, "_start");
        assertEquals(1, host.scene());
        host.back();
        host.frames(2);
        assertEquals(0, host.scene());
    }

    @Test
    public void eachModeOpensTheBoardAtLevelOneWithNoScore() throws Exception {
        // The order matches Game._gameModel: action is 0, classic 1 and endless 2.
        String[] modes = { "_action", "_classic", "_endless" };
        for (int mode = 0; mode < 3; mode++) {
            host.press(0, "_start");
            host.press(1, modes[mode]);
            assertEquals(2, host.scene());
            assertEquals(mode, Game._gameModel);
            assertEquals(1, Game._levelNum);
            assertEquals(0, Game._scoreNum);
            assertTrue(Game._isLevelBegin);
            assertTrue(host.framesUntil(() -> !Game._isLevelBegin, 500));
            host.settle();
            assertTrue(boardIsFull());
            // Back in the game only pauses it, so the exit button is needed to reach the title for
            // the next mode.
            host.back();
            host.pressInGame("_exit");
            assertEquals(0, host.scene());
        }
    }

    @Test
    public void aSwapThatMakesALineClearsItScoresAndRefills() throws Exception {
        host.startGame("_classic");
        // The swap below moves the six from (6, 2) down to (7, 2), which makes row 7 sixes from
        // column 0 to 2.
        craft(new int[] { 7, 0 }, new int[] { 7, 1 }, new int[] { 6, 2 });
        Jewel moved = Jewels._jewels[6][2];
        int score = Game._scoreNum;
        host.swap(new int[] { 6, 2, 7, 2 });
        // Three jewels cleared are worth 30 points, 10 for each.
        assertEquals(score + 30, Game._scoreNum);
        host.settle();
        // A new jewel must have come into (7, 2) after the clear, not the one that was swapped in.
        assertFalse(moved == Jewels._jewels[7][2]);
        assertTrue(boardIsFull());
    }

    @Test
    public void aSwapThatMakesNoLineGoesBack() throws Exception {
        host.startGame("_classic");
        // The pattern (r + 2c) % 6 gives (3, 3) colour 3 and (3, 4) colour 5, and the swap makes
        // no line, so the jewels go back to their cells.
        craft();
        Jewel a = Jewels._jewels[3][3], b = Jewels._jewels[3][4];
        int score = Game._scoreNum;
        host.swap(new int[] { 3, 3, 3, 4 });
        assertSame(a, Jewels._jewels[3][3]);
        assertSame(b, Jewels._jewels[3][4]);
        assertEquals(score, Game._scoreNum);
    }

    @Test
    public void aChainAfterTheFallCountsAsACombo() throws Exception {
        host.startGame("_classic");
        // clearing row 7 from column 0 to 2 drops row 5's sixes beside the six at (6, 3)
        craft(new int[] { 7, 0 }, new int[] { 7, 1 }, new int[] { 6, 2 }, new int[] { 5, 1 },
                new int[] { 5, 2 }, new int[] { 6, 3 });
        int score = Game._scoreNum;
        host.swap(new int[] { 6, 2, 7, 2 });
        assertTrue(host.framesUntil(() -> Combo.get_comboCount() == 1, 300));
        // The first line gives 30 and the chained row 6 line at least 50 more; the check allows
        // for any further points.
        assertTrue(Game._scoreNum >= score + 30 + 50);
    }

    @Test
    public void fourInALineLeaveABombThatClearsItsNeighboursWhenMatched() throws Exception {
        host.startGame("_classic");
        // With the six from (6, 2) at (7, 2), row 7 holds four sixes, which scores 40 and leaves a
        // bomb in the moved cell.
        craft(new int[] { 7, 0 }, new int[] { 7, 1 }, new int[] { 7, 3 }, new int[] { 6, 2 });
        int before = Game._scoreNum;
        host.swap(new int[] { 6, 2, 7, 2 });
        assertEquals(before + 40, Game._scoreNum);
        host.settle();
        Jewel bomb = Jewels._jewels[7][2];
        assertTrue(bomb instanceof FourInOneBomb);
        assertEquals(6, bomb.getColor());

        // craft only recolours plain jewels, so the bomb keeps colour 6 and becomes the middle of
        // a new row 7 line from column 1 to 3.
        craft(new int[] { 7, 1 }, new int[] { 6, 3 });
        int score = Game._scoreNum;
        host.swap(new int[] { 6, 3, 7, 3 });
        // Matching the bomb clears its neighbours as well, for 100 points where a plain line of
        // three gives 30.
        assertEquals(score + 100, Game._scoreNum);
        host.settle();
        assertFalse(Jewels._jewels[7][2] == bomb);
        assertTrue(boardIsFull());
    }

    @Test
    public void fiveInALineLeaveABombThatClearsEveryJewelOfThePartnersColour() throws Exception {
        host.startGame("_classic");
        // Five sixes in row 7 score 50 and leave a FiveInOneBomb at (7, 2).
        craft(new int[] { 7, 0 }, new int[] { 7, 1 }, new int[] { 7, 3 }, new int[] { 7, 4 },
                new int[] { 6, 2 });
        int before = Game._scoreNum;
        host.swap(new int[] { 6, 2, 7, 2 });
        assertEquals(before + 50, Game._scoreNum);
        host.settle();
        assertTrue(Jewels._jewels[7][2] instanceof FiveInOneBomb);

        // The bomb is not a plain Jewel, so it keeps its colour while the rest of the board takes
        // the pattern.
        craft();
        // The partner at (7, 3) has colour (7 + 6) % 6 = 1.
        int colour = Jewels._jewels[7][3].getColor();
        int same = 0;
        for (Jewel[] row : Jewels._jewels) {
            for (Jewel j : row) {
                same += j.getColor() == colour && !(j instanceof FiveInOneBomb) ? 1 : 0;
            }
        }
        int score = Game._scoreNum;
        host.swap(new int[] { 7, 2, 7, 3 });
        assertTrue(JewelExplosion._isBigExplosion);
        assertTrue(host.framesUntil(() -> !JewelExplosion._isBigExplosion, 300));
        // Each jewel of the partner's colour is worth 20, plus 20 once more. With every other cell
        // plain, 11 cells have colour 1 and the gain is 20 × 12 = 240.
        assertEquals(score + 20 * (same + 1), Game._scoreNum);
        host.settle();
        assertTrue(boardIsFull());
    }

    @Test
    public void hintShowsAMoveAtItsCost() throws Exception {
        host.startGame("_endless");
        // A hint costs 100 points, so the test plays found moves until it has that many.
        while (Game._scoreNum < 100) {
            host.swap(GameHost.findMove());
            host.settle();
        }
        int score = Game._scoreNum;
        host.pressInGame("_hint");
        assertTrue(Game._isHint);
        assertEquals(score - 100, Game._scoreNum);
        Class<?> hint = com.bradara.game.panel.Hint.class;
        // The hint holds its cells as floats, so they are rounded to whole rows and columns.
        int r1 = Math.round((Float) field(hint, "_hint1Row")), c1 = Math.round((Float) field(hint, "_hint1Column"));
        int r2 = Math.round((Float) field(hint, "_hint2Row")), c2 = Math.round((Float) field(hint, "_hint2Column"));
        host.swap(new int[] { r1, c1, r2, c2 });
        assertTrue(Game._isUpdateJewels);
    }

    @Test
    public void pauseStopsTheBoardAndResumeGoesOn() throws Exception {
        host.startGame("_endless");
        host.pressInGame("_pause");
        assertTrue(Game._isPause);
        // While the game is paused, a tap on the board must leave the jewel in StandBy and not
        // select it.
        host.tapCell(3, 3);
        host.frames(1);
        assertTrue(Jewels._jewels[3][3].getCurrentStatus() instanceof StandBy);
        host.pressInGame("_resume");
        assertFalse(Game._isPause);
        // Back during play pauses the game and keeps the board on screen.
        host.back();
        host.frames(1);
        assertTrue(Game._isPause);
        assertEquals(2, host.scene());
    }

    @Test
    public void levelsCompleteWhenTheBarFillsAndActionsBarDrainsWithTime() throws Exception {
        host.startGame("_endless");
        // The loop stops after 100 moves at most. When no move is found, it renders 20 frames to
        // let the game refill the board.
        for (int moves = 0; Game._levelNum == 1 && moves < 100; moves++) {
            int[] move = GameHost.findMove();
            if (move == null) {
                host.frames(20);
            } else {
                host.swap(move);
                host.settle();
            }
        }
        assertEquals(2, Game._levelNum);
        host.frames(2);
        assertTrue(Game._isLevelBegin);
        // A new level starts with an empty bar, and the level's base score is set to the score
        // reached.
        assertEquals(0, Progressbar.progress, 0);
        assertEquals(Game._lastLevelScore, Game._scoreNum);
        assertTrue(host.framesUntil(() -> !Game._isLevelBegin, 500));

        host.back();
        host.pressInGame("_exit");
        host.startGame("_action");
        float full = Progressbar.progress;
        // In action mode the bar drains with time even when no move is made.
        host.frames(100);
        assertTrue(Progressbar.progress < full);
    }

    @Test
    public void timeUpInActionEndsTheGameWithTheScoreInDigits() throws Exception {
        host.startGame("_action");
        host.swap(GameHost.findMove());
        host.settle();
        int score = Game._scoreNum;
        assertTrue(score > 0);
        // The game has to end on time alone; 3000 frames is the upper bound allowed.
        assertTrue(host.framesUntil(() -> host.scene() == 3, 3000));
        host.frames(2);
        // Each digit in the game-over scene's list is one of the ten drawables in _nums. Matching
        // each by identity rebuilds the shown number, for example 1, 2, 0 gives "120".
        List<?> digits = (List<?>) field(MainActivity._context.getScene(3), "_scoreNum");
        Object[] nums = (Object[]) field(MainActivity._context.getScene(3), "_nums");
        String shown = "";
        for (Object digit : digits) {
            for (int d = 0; d < 10; d++) {
                shown += nums[d] == digit ? d : "";
            }
        }
        assertEquals(String.valueOf(score), shown);
    }

    /** A line cleared, then the board coloured without a move while the jewels fall. */
    private void matchAndLeaveNoMove() {
        // Creates the same line as the first swap test, so that a match actually takes place.
        craft(new int[] { 7, 0 }, new int[] { 7, 1 }, new int[] { 6, 2 });
        host.tapCell(6, 2);
        host.frames(1);
        host.tapCell(7, 2);
        // The board must already be clearing before it is recoloured, so that the check for moves
        // made after the fall sees the pattern and finds none.
        host.framesUntil(() -> Game._isUpdateJewels && !Jewels._isDisappearReset, 100);
        GameHost.craftNoMove();
    }

    @Test
    public void noMoreMovesRefillTheBoardInEndless() throws Exception {
        host.startGame("_endless");
        matchAndLeaveNoMove();
        // In endless mode, no moves first raises _isNoMove and then the refill flag.
        assertTrue(host.framesUntil(() -> Game._isNoMove, 300));
        assertTrue(host.framesUntil(() -> Game._endlessReset, 300));
        host.settle();
        assertEquals(2, host.scene());
    }

    @Test
    public void noMoreMovesEndTheGameInClassic() throws Exception {
        host.startGame("_classic");
        matchAndLeaveNoMove();
        assertTrue(host.framesUntil(() -> host.scene() == 3, 500));
    }

    @Test
    public void exitSavesTheGameAndResumeOnTheTitleRestoresIt() throws Exception {
        host.startGame("_endless");
        host.swap(GameHost.findMove());
        host.settle();
        // The board is copied cell by cell, row-major, to compare after the restore.
        int[] colours = new int[64];
        for (int i = 0; i < 64; i++) {
            colours[i] = Jewels._jewels[i / 8][i % 8].getColor();
        }
        int score = Game._scoreNum;
        float progress = Progressbar.progress;
        host.pressInGame("_pause");
        host.pressInGame("_exit");
        assertEquals(0, host.scene());
        assertTrue(MainActivity._hasSavedGame);

        // The activity is destroyed and built again, so only what was saved can bring the game
        // back.
        host.controller.pause().stop().destroy();
        host = new GameHost();
        host.frames(2);
        host.press(0, "_resume");
        assertEquals(2, host.scene());
        assertEquals(2, Game._gameModel);
        assertEquals(1, Game._levelNum);
        assertEquals(score, Game._scoreNum);
        assertEquals(progress, Progressbar.progress, 0.001);
        for (int i = 0; i < 64; i++) {
            assertEquals(colours[i], Jewels._jewels[i / 8][i % 8].getColor());
        }
    }

    @Test
    public void retryAndBackOnGameOverClearTheSaveButKeepTheMusic() throws Exception {
        host.press(0, "_music");
        // Pass 0 ends with Retry and then Back. Pass 1 goes straight Back from the game-over
        // scene.
        for (int way = 0; way < 2; way++) {
            host.startGame("_classic");
            host.back();
            host.pressInGame("_exit");
            // Exit saves the game and Resume loads it, so the save flag is set before this game is
            // lost.
            host.press(0, "_resume");
            assertTrue(MainActivity._prefs.getBoolean("SavedGame", false));
            matchAndLeaveNoMove();
            assertTrue(host.framesUntil(() -> host.scene() == 3, 500));
            if (way == 0) {
                host.press(3, "_retry");
                // Retry goes to the mode menu, not straight onto the board.
                assertEquals(1, host.scene());
            }
            host.back();
            assertEquals(0, host.scene());
            assertFalse(MainActivity._hasSavedGame);
            // After the save is cleared, the music setting is the only preference left.
            assertEquals(1, MainActivity._prefs.getAll().size());
            assertFalse(MainActivity._prefs.getBoolean("Music", true));
        }
    }

    @Test
    public void shareSendsThePictureWithTheTextForTheScoreAndMode() throws Exception {
        host.press(0, "_share");
        Intent title = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, title.getAction());
        assertEquals(host.activity.getString(R.string.share_content), title.getStringExtra(Intent.EXTRA_TEXT));
        File picture = new File(((Uri) title.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The attached file must be the same size as the share.jpg asset.
        assertEquals(host.activity.getAssets().open("share.jpg").available(), picture.length());

        host.startGame("_classic");
        matchAndLeaveNoMove();
        assertTrue(host.framesUntil(() -> host.scene() == 3, 500));
        host.press(3, "_share");
        Intent over = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("image/jpeg", over.getType());
        assertEquals(host.activity.getString(R.string.share_content_score_mode, String.valueOf(Game._scoreNum),
                "Classic"), over.getStringExtra(Intent.EXTRA_TEXT));
        // The share from the game-over scene leaves no button name behind.
        assertNull(MainActivity._buttonName);
    }

    /**
     * Plays the user leaving the app and returning: the activity stops and resumes, and the GL
     * surface is created again as on return.
     */
    private void leaveAndComeBack() {
        host.controller.pause().stop();
        host.controller.start().resume();
        host.render.onSurfaceCreated(host.gl, null);
    }

    @Test
    public void leavingAndComingBackPausesPlayButNotALevelStartAndReloadsTextures() throws Exception {
        host.startGame("_endless");
        // The board texture must reload under a new GL name after the surface is created again.
        Texture board = MainActivity._context.getTexture(196608);
        int name = board._nativeRef._textureid[0];
        leaveAndComeBack();
        assertTrue(board._nativeRef._loaded);
        assertTrue(board._nativeRef._textureid[0] != name);
        host.frames(2);
        // Coming back during play pauses the game on its scene.
        assertTrue(Game._isPause);
        assertEquals(2, host.scene());
        host.pressInGame("_resume");
        assertFalse(Game._isPause);

        // Points enough to fill the bar, then leaving as the next level starts.
        Game._scoreNum += Game.getLevelScoreSum(1);
        // Leaving happens while the next level's start is still running.
        assertTrue(host.framesUntil(() -> Jewels._isLevelBeginReset, 1000));
        leaveAndComeBack();
        // A level start is not paused, so it finishes without a resume and play goes on.
        assertTrue(host.framesUntil(() -> !Game._isLevelBegin, 500));
        host.settle();
        int score = Game._scoreNum;
        host.swap(GameHost.findMove());
        host.settle();
        assertTrue(Game._scoreNum > score);
        host.controller.pause().stop().destroy();
    }
}
