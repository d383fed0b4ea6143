/*
 * Owns every component: default ones in a fixed array indexed by id, and dynamic ones in a map
 * keyed by ids at or above the array length. The synchronized request methods set a component's
 * status and queue it. load(gl) then drains the queues, calling load on each queued component
 * still in load status and unload on each queued one still in unload status. A request reversed
 * before the drain is therefore skipped. Texture ids carry their component id in the upper 16
 * bits, which is how getGLTexture routes lookups.
 */
package com.norsavio.game.model;

import android.util.Log;

import com.norsavio.game.cache.ArrayQueue;
import com.norsavio.game.textures.Texture;
import com.norsavio.game.utils.IntKey;

import java.util.HashMap;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

public class ComponentManager
{
    /**
     * LOAD means requested and queued, NORMAL means load(gl) has loaded it, and UNLOAD means
     * unload was requested or no load has happened yet.
     */
    protected static final int STATUS_LOAD            = 0;
    protected static final int STATUS_NORMAL          = 1;
    protected static final int STATUS_UNLOAD          = 2;
    private int _defcompcount;
    private FixComponent[] _defcomps;
    private HashMap<IntKey,Component> _dyncomps=new HashMap<IntKey,Component>();
    /**
     * Reused lookup keys avoid allocating an IntKey per lookup. The unsynchronized getGLTexture
     * methods use _getKey, separate from the _key used elsewhere.
     */
    private IntKey _key=new IntKey();
    private IntKey _getKey=new IntKey();
    private ArrayQueue<Component> _loadQueue=new ArrayQueue<Component>( new Component[64] );
    private ArrayQueue<Component> _unloadQueue=new ArrayQueue<Component>( new Component[64] );
    private boolean _dirty;
    public ComponentManager()
    {
        dirty();
    }
    /**
     * Must run before any lookup. Ids 0..comps.length-1 then resolve to array slots and cannot be
     * added or removed.
     */
    public void init(FixComponent[] comps)
    {
        _defcomps=comps;
        _defcompcount=comps.length;
    }
    public synchronized void loadComponent( int id )
    {
        Component comp=findComponent( id );
        // A component already queued for load is not queued twice, but one in NORMAL status is
        // queued again and reloaded by the next load(gl).
        if ( comp!=null && comp.isNot( STATUS_LOAD ) )
        {
            _loadQueue.put( comp );
            comp.setStatus( STATUS_LOAD );
            _dirty=true;
        }
    }
    public synchronized void unloadComponent( int id )
    {
        Component comp=findComponent( id );
        if ( comp!=null && comp.isNot( STATUS_UNLOAD ) )
        {
            _unloadQueue.put( comp );
            comp.setStatus( STATUS_UNLOAD );
            _dirty=true;
        }
    }
    /**
     * Only statuses change here. Because both queues are cleared, load(gl) calls neither load nor
     * unload for any component until new requests arrive.
     */
    public synchronized void unloadAllComponents()
    {
        for ( int i=0 ; i<_defcompcount ; i++ )
        {
            _defcomps[i].setStatus( STATUS_UNLOAD );
        }
        Iterator< IntKey> citor=_dyncomps.keySet().iterator();
        while ( citor.hasNext() )
        {
            Component c=_dyncomps.get(citor.next());
            if ( c!=null )
            {
                c.setStatus( STATUS_UNLOAD );
            }
        }
        _loadQueue.clear();
        _unloadQueue.clear();
        _dirty=true;
    }
    /**
     * Registers the component before queuing it, so an id below the default count throws from
     * addComponent.
     */
    public synchronized void loadComponent( Component comp )
    {
        if ( comp!=null )
        {
            this.addComponent( comp );
            if ( comp.isNot( STATUS_LOAD ) )
            {
                _loadQueue.put( comp );
                comp.setStatus( STATUS_LOAD );
                _dirty=true;
            }
        }
    }
    public synchronized void addComponent( Component comp )
    {
        int id=comp.getId();
        // A dynamic component added under an existing id replaces the earlier map entry.
        if ( id<_defcompcount )
        {
            throw new RuntimeException( "default component can not be replaced:"+id );
        }
        if ( comp!=null )
        {
            _dyncomps.put( new IntKey( id ) , comp );
        }
    }
    public synchronized void removeComponent( int id )
    {
        if ( id<_defcompcount )
        {
            throw new RuntimeException( "default component can not be removed:"+id );
        }
        Component comp=_dyncomps.get( _key.set(id) );
        if ( comp!=null )
        {
            // Unloaded while still found, so its textures are queued for deletion.
            unloadComponent( id );
            // Removed from the map only after unloadComponent has found it by id. It stays in the
            // unload queue, so the next load(gl) still unloads it.
            _dyncomps.remove( _key.set(id) );
        }
        else
        {
            Log.w( "ComponentManager.removeComponent" , "component with id["+id+"] not found" );
        }
    }
    public Component findComponent(int id)
    {
        // An unknown dynamic id yields null.
        return id<_defcompcount ? _defcomps[id] : _dyncomps.get(_key.set(id));
    }
    public FixComponent findFixComponent(int id)
    {
        return _defcomps[id];
    }
    /**
     * For tid 0x00030005, cid is 3; with four default components this goes to _defcomps[3], and
     * the full tid is passed on.
     */
    public Texture getGLTexture(int tid)
    {
        // the upper 16 bits of a texture id select its component
        int cid=tid>>16;
        if ( cid<_defcompcount )
        {
            return _defcomps[cid].getGLTexture( tid );
        }
        Component c=_dyncomps.get( _getKey.set( cid ) );
        return c!=null ? c.getGLTexture( tid ) : null;
    }
    public Texture[] getGLTexture(int tid,int length)
    {
        int cid=tid>>16;
        if ( cid<_defcompcount )
        {
            return _defcomps[cid].getGLTexture( tid , length );
        }
        Component c=_dyncomps.get( _getKey.set( cid ) );
        return c!=null ? c.getGLTexture( tid , length ) : null;
    }
    /**
     * Returns true only if at least one component was loaded in this pass. Loads run before
     * unloads. For example, loadComponent followed by unloadComponent before a draw puts the
     * component in both queues with UNLOAD status, so only its unload runs.
     */
    public synchronized boolean load( GL10 gl )
    {
        if ( _dirty )
        {
            boolean loaded=false;
            for ( Component comp ; null!=(comp=_loadQueue.get()) ; )
            {
                if ( comp.isLoad() )
                {
                    comp.load( gl );
                    comp.setStatus( STATUS_NORMAL );
                    loaded=true;
                }
            }
            for ( Component comp ; null!=(comp=_unloadQueue.get()) ; )
            {
                if ( comp.isUnLoad() )
                {
                    comp.unload( gl );
                }
            }
            _dirty=false;
            return loaded;
        }
        return false;
    }
    /**
     * Clears both queues, calls unAvaiable on every component and requeues for loading every one
     * not in UNLOAD status. The next load(gl) therefore reloads all components that were loaded or
     * requested.
     */
    public synchronized void refresh()
    {
        _loadQueue.clear();
        _unloadQueue.clear();
        for ( int i=0 ; i<_defcompcount ; i++ )
        {
            _defcomps[i].unAvaiable();
            if ( _defcomps[i].isNot( STATUS_UNLOAD ) )
            {
                _loadQueue.put( _defcomps[i] );
                _defcomps[i].setStatus( STATUS_LOAD );
            }
        }
        Iterator< IntKey> citor=_dyncomps.keySet().iterator();
        while ( citor.hasNext() )
        {
            Component c=_dyncomps.get(citor.next());
            if ( c!=null )
            {
                c.unAvaiable();
                if ( c.isNot( STATUS_UNLOAD ) )
                {
                    _loadQueue.put( c );
                    c.setStatus( STATUS_LOAD );
                }
            }
        }
        _dirty=true;
    }
    public void dirty()
    {
        _dirty=true;
    }
}
