/*
 * Watches one DataSource and reports each new timestamp once. The stored stamp starts at zero, so
 * the first check with a nonzero stamp returns true.
 */
package com.norsavio.game.listeners;

public class DataSignatureChecker
{
    protected long _tstamps;
    protected DataSource _source;
    public DataSignatureChecker(DataSource source)
    {
        _source=source;
    }
    public boolean isExpired()
    {
        long stamp=_source.getTimeStamp();
        if ( stamp!=_tstamps )
        {
            _tstamps=stamp;
            return true;
        }
        return false;
    }
}
