package com.bradara.zombieburst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import glstandin.StandInGL10;

/**
 * The start: runs the game as its host would, renders frames for two seconds and says which
 * scene shows. Run it with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // Robolectric's log goes to standard output, next to the summary.
        ShadowLog.stream = System.out;
        GameHost host = new GameHost();
        long end = System.currentTimeMillis() + 2000;
        int frames = 0;
        // Two seconds of wall time at about 16 ms a frame; the count of frames depends on the
        // machine.
        while (System.currentTimeMillis() < end) {
            host.frames(1);
            frames++;
            Thread.sleep(16);
        }
        System.out.println("Scene shown: " + host.scene() + " "
                + MainActivity._context.currentScene().getClass().getSimpleName() + ", " + frames
                + " frames, " + StandInGL10.draws + " draw calls");
    }
}
