// Stand-in for the tracking service: tracking is not rebuilt, and both calls do nothing.
package com.wf.api;

public class WFTracking {
    public static void startTrack() {
    }

    public static void stopTrack(long when) {
    }
}
