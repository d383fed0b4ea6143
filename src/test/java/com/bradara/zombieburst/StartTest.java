package com.bradara.zombieburst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradara.game.scene.Cover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import glstandin.StandInGL10;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theGameOpensOnTheTitleSceneAndRendersFrames() throws Exception {
        GameHost host = new GameHost();
        // The draw counter is static and shared across tests, so only the increase is checked.
        int draws = StandInGL10.draws;
        host.frames(5);
        assertEquals(0, host.scene());
        assertTrue(MainActivity._context.currentScene() instanceof Cover);
        assertTrue(StandInGL10.draws > draws);
    }
}
