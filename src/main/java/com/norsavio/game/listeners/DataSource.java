/*
 * Data source identified by an id whose timestamp marks its latest change. Receivers compare it
 * with the stamp they stored last.
 */
package com.norsavio.game.listeners;

public class DataSource implements IDataSource
{
    protected long _timestamp;
    protected int _id;
    public DataSource(int id)
    {
        _id=id;
        resign();
    }
    @Override
    public long getTimeStamp()
    {
        return _timestamp;
    }
    /**
     * Uses the current time in milliseconds, so two calls within the same millisecond leave the
     * stamp unchanged and receivers see no change.
     */
    public void resign()
    {
        setTimeStemp( System.currentTimeMillis() );
    }
    public void setTimeStemp( long timestamp )
    {
        _timestamp=timestamp;
    }
    @Override
    public int getId()
    {
        return _id;
    }
}
