/*
 * Contract for an accumulated clock that is read, reset and advanced in milliseconds.
 */
package com.norsavio.game.model;

public interface ITimerLine {
    long getTime();

    void resetTime();

    void timepass(long ms);
}
