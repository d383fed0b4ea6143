/*
 * Implemented by objects that ask whether a source has changed since they last checked.
 */
package com.norsavio.game.listeners;

public interface IDataReceiver
{
    boolean isExpired( IDataSource source );
}
