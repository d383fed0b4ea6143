// Stand-in for the Chartboost ad SDK's logging levels: only the level this project names.
package com.chartboost.sdk.Libraries;

public class CBLogging {
    public enum Level {
        ALL
    }
}
