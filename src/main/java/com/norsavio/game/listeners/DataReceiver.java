/*
 * Tracks the last seen timestamp of several data sources, one slot per source id, so isExpired
 * reports a change once for each new stamp of each source.
 */
package com.norsavio.game.listeners;

public class DataReceiver implements IDataReceiver
{
    protected int _tstampsid;
    protected long[] _tstamps;
    /**
     * interest sets the array length: source ids must lie in 0..interest-1, and the no-argument
     * form allows ids 0 to 3.
     */
    public DataReceiver(int interest)
    {
        _tstamps=new long[interest];
    }
    public DataReceiver()
    {
        _tstamps=new long[4];
    }
    @Override
    public boolean isExpired( IDataSource source )
    {
        int id=source.getId();
        long stamp=source.getTimeStamp();
        // Slots start at zero, so the first check of a source with a nonzero stamp reports a
        // change.
        if ( stamp!=_tstamps[id] )
        {
            _tstamps[id]=stamp;
            return true;
        }
        return false;
    }
}
