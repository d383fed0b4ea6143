/*
 * Keeps a registry of scenes keyed by id and switches which one is current. showScene only queues
 * a request; synCurrentScene later drains the queue, keeps the last request, lets the listener
 * redirect it, then unbinds and unloads the old scene and loads and binds the new one. initCurrent
 * must run before synCurrentScene or reload, because both use _current without a null check. The
 * registry and the request queue each have their own lock, and synLifecycle steps a scene through
 * start, resume, pause and stop in order.
 */
package com.norsavio.game.model;

import com.norsavio.game.cache.ArrayQueue;
import com.norsavio.game.scene.AbstractScene;
import com.norsavio.game.utils.IntKey;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SceneManager{
	public static final int STATUS_START=0;
	public static final int STATUS_RESUME=1;
	public static final int STATUS_PAUSE=2;
	public static final int STATUS_STOP=3;
	private ArrayQueue<AbstractScene> _sceneQueue;
	private SceneContext _scontext;
	private SceneChangeListener _listener;
	private HashMap<IntKey,AbstractScene> _all;
	/**
	 * One mutable lookup key shared by every lookup; it is only set while holding the _all lock,
	 * so any new use must stay inside that block.
	 */
	private IntKey _reusekey;
	private ComponentManager _compontMgr;
	private GameContext _context;
	private AbstractScene _current;
	
	public SceneManager(GameContext context,SceneChangeListener listener,ComponentManager compontMgr){
		_listener=listener;
		_context=context;
		_all=new HashMap<IntKey,AbstractScene>();
		_reusekey=new IntKey();
		_compontMgr=compontMgr;
		_scontext=new SceneContext();
		_sceneQueue=new ArrayQueue<AbstractScene>(new AbstractScene[8]);
	}
	
	public void register(AbstractScene scene){
		synchronized(_all){
			// A fresh key is stored here because the map keeps it; storing _reusekey would let
			// later lookups change the stored key.
			_all.put(new IntKey(scene._id),scene);
		}
	}
	
	public void remove(int id){
		synchronized(_all){
			_all.remove(_reusekey.set(id));
		}
	}
	
	public void remove(AbstractScene scene){
		synchronized(_all){
			_all.remove(_reusekey.set(scene._id));
		}
	}

	public AbstractScene getCurrent(){
		return _current;
	}
	
	public void showScene(int id){
		AbstractScene scene=getScene(id);
		if(scene!=null){
			synchronized(_sceneQueue){
				_sceneQueue.put(scene);
			}
		}
	}
	
	public void synCurrentScene(){
		AbstractScene ts=null,scene=null;
		synchronized(_sceneQueue){
			// Every pending request is drained and only the last one wins: showScene(3) then
			// showScene(5) before a sync shows scene 5.
			while((ts=_sceneQueue.get())!=null){
				scene=ts;
			}
		}
		if(scene!=null&&_current!=scene){
			int id=scene.getId();
			// The listener may replace the requested id, so the scene is looked up again and
			// compared with the current one a second time.
			id=_listener.onSceneShow(id);
			scene=getScene(id);
			if(_current!=scene){
				// The old scene is unbound and unloaded before the new one is loaded and bound
				// into the freshly reset context, and synStatus runs only after the new binding.
				_scontext.reset();
				_current.unbind(_scontext);
				_current.unload(_compontMgr);
				scene.load(_compontMgr);
				scene.bind(_scontext);
				_scontext.synStatus(this);
				// The listener sees the old and the new scene before _current is replaced.
				_listener.onSceneChange(_current, scene);
				_current=scene;
			}
		}
	}
	
	public void synLifecycle(int sceneid,int tostate){
		AbstractScene scene=this.getScene(sceneid);
		final int crtstate=scene.getSceneState();
		switch(tostate){
			// A request to start is handled exactly like a request to resume.
			case STATUS_START:
			case STATUS_RESUME:toResume(scene,crtstate);break;
			case STATUS_PAUSE:toPause(scene,crtstate);break;
			case STATUS_STOP:toStop(scene,crtstate);break;
		}
	}
	
	/**
	 * Cases fall through: from STOP the scene is started and then resumed, from START or PAUSE it
	 * is only resumed, and from RESUME nothing is called.
	 */
	private void toResume(final AbstractScene scene,final int crtstate){
		switch(crtstate){
			case STATUS_STOP:
				scene.start(_context);
			case STATUS_START:
			case STATUS_PAUSE:scene.resume();break;
		}
	}
	
	/**
	 * Falls through so no state is skipped: STOP runs start, resume, pause; START runs resume,
	 * pause; RESUME runs pause; PAUSE does nothing.
	 */
	private void toPause(final AbstractScene scene,final int crtstate){
		switch(crtstate){
			case STATUS_STOP:
				scene.start(_context);
			case STATUS_START:
				scene.resume();
			case STATUS_RESUME:scene.pause();break;
		}
	}
	
	/**
	 * Falls through in the same way: START runs resume, pause, stop; RESUME runs pause, stop;
	 * PAUSE runs stop; STOP does nothing.
	 */
	private void toStop(final AbstractScene scene,final int crtstate){
		switch(crtstate){
			case STATUS_START:
				scene.resume();
			case STATUS_RESUME:
				scene.pause();
			case STATUS_PAUSE:scene.stop(_context);break;
		}
	}
	
	/**
	 * Passes the new width and height to every registered scene while holding the registry lock.
	 */
	public void onChange(float width,float height){
		synchronized(_all){
			Set<IntKey> keyset=_all.keySet();
			Iterator<IntKey> kItor=keyset.iterator();
			while(kItor.hasNext()){
				IntKey key=kItor.next();
				AbstractScene scene=_all.get(key);
				scene.onChange(_context, width, height);
			}
		}
	}
	
	public void reload(){
		// _current is read once so the skip test and the final load use the same scene.
		AbstractScene current=_current;
		synchronized(_all){
			Set<IntKey> keyset=_all.keySet();
			Iterator<IntKey> kItor=keyset.iterator();
			while(kItor.hasNext()){
				IntKey key=kItor.next();
				AbstractScene scene=_all.get(key);
				// Every registered scene except the current one is unloaded, then only the current
				// one is loaded again.
				if(scene!=current)
					scene.unload(_compontMgr);
			}
		}
		current.load(_compontMgr);
		_listener.onSceneChange(current, current);
	}
	
	/**
	 * Binds the chosen scene without unbinding anything first, and reports it to the listener as
	 * both the old and the new scene.
	 */
	public void initCurrent(int current){
		_current=getScene(current);
		_scontext.reset();
		_current.bind(_scontext);
		_scontext.synStatus(this);
		_listener.onSceneChange(_current,_current);
	}
	
	public AbstractScene getScene(int key){
		synchronized(_all){
			return _all.get(_reusekey.set(key));
		}
	}
	
	public interface SceneChangeListener{
		public int onSceneShow(int scene);
		public void onSceneChange(AbstractScene current,AbstractScene scene);
	}
}
