/*
 * Checks one IDataSource and returns true once per new timestamp. It starts from a stored stamp of
 * zero.
 */
package com.norsavio.game.listeners;

public class SimpleDataReceiver
{
    private long _tstamps;
    private IDataSource source;
    public SimpleDataReceiver(IDataSource source)
    {
        this.source=source;
    }
    public boolean isExpired()
    {
        long stamp=source.getTimeStamp();
        if ( stamp!=_tstamps )
        {
            _tstamps=stamp;
            return true;
        }
        return false;
    }
}
