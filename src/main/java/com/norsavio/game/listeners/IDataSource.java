/*
 * A source exposes an id for per-source bookkeeping and a stamp that changes when it changes.
 */
package com.norsavio.game.listeners;

public interface IDataSource
{
    public int getId();
    public long getTimeStamp();
}
