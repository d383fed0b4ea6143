package com.norsavio.game.scene;

import com.norsavio.game.IVisiableComp;
import com.norsavio.game.model.ComponentManager;
import com.norsavio.game.model.GameContext;
import com.norsavio.game.model.SceneContext;
import com.norsavio.game.model.SceneManager;
import com.norsavio.game.model.TimerContext;

/**
 * 场景。
 * 
 * 场景有资源抽象成为组件。
 * 
 * 场景有自己的更新，是可以脱离GL相关存在的。
 * 
 *
 */
public abstract class AbstractScene extends TimerContext implements IVisiableComp{

	public static boolean debug = false;
	///////////////////////////////////
	//下面的成员必须由派生实现
	
	public abstract void load(ComponentManager compontMgr);
	
	public abstract void unload(ComponentManager compontMgr);
	
	//////////////////////////////////
	
	public int _id = -1;
	protected GameContext _context;
	protected long[] _tstamps;//外面不用管理内部使用
	/**
	 * One of SceneManager's STATUS_START, STATUS_RESUME, STATUS_PAUSE and STATUS_STOP.
	 */
	protected int _scenestatus;//场景状态，和SceneContext同步
	protected int _tstampsid;

	public AbstractScene(int id, GameContext context) {
		_context = context;
		_id = id;
		_tstamps = new long[8];
		// A new scene starts stopped, so it counts as neither resumed nor paused until start or
		// resume is called.
		_scenestatus = SceneManager.STATUS_STOP;
	}
	
	/**
	 * 暂停
	 * 
	 * 由程序内部调用
	 */
	public synchronized void pause(){
		if(debug) System.out.println("AbstractScene.pause():"+this);
		_scenestatus = SceneManager.STATUS_PAUSE;
		
		onPause(_context);
	}
	
	/**
	 * 开始恢复
	 * 
	 * 由程序内部调用
	 * 
	 */
	public synchronized void resume(){
		if(debug) System.out.println("AbstractScene.resume():"+this);
		_scenestatus = SceneManager.STATUS_RESUME;
		
		onResume(_context);
	}
	
	/**
	 * 停止
	 */
	public void stop(GameContext context) {
		if(debug) System.out.println("AbstractScene.stop():"+this);
		_scenestatus = SceneManager.STATUS_STOP;
		
		onStop(context);
	}
	
	/**
	 * 启动
	 */
	public void start(GameContext context) {
		if(debug) System.out.println("AbstractScene.start():"+this);
		_scenestatus = SceneManager.STATUS_START;
		
		onStart(context);
	}
	
	
	public boolean isPaused(){
		return _scenestatus == SceneManager.STATUS_PAUSE;
	}
	
	public boolean isResume(){
		return _scenestatus == SceneManager.STATUS_RESUME;
	}
	
	/**
	 * 时间流逝，仅在恢复状态下累计
	 * 
	 * @param cost
	 * 
	 */
	public void timepass(long cost){
		// Time adds up only while resumed, so a scene that is started but never resumed has a
		// _totaltime that does not advance.
		if(_scenestatus == SceneManager.STATUS_RESUME) _totaltime += cost;
	}

	public void onStart(GameContext context){
	}
	public void onStop(GameContext context) {
	}
	
	public void onPause(GameContext context) {
	}
	public void onResume(GameContext context) {
	}

	public void invalid() {
	}

	/**
	 * 绑定到场景上下文中,SCENE_RESUME
	 */
	public void bind(SceneContext scontext){
		// This writes STATUS_RESUME into the SceneContext under this scene's id but leaves
		// _scenestatus alone; the two are kept in step only through pause, resume, start and stop.
		scontext.setStatus(_id, SceneManager.STATUS_RESUME);
	}
	
	/**
	 * 从场景上下文中去掉,SCENE_STOP
	 */
	public void unbind(SceneContext scontext){
		scontext.setStatus(_id, SceneManager.STATUS_STOP);
	}
	
	
	public int getSceneState(){
		return _scenestatus;
	}
	
	public int getId(){
		return _id;
	}
	
	/**
	 * 处理BACK按键
	 * 
	 * @param context
	 * @return 是否拦截
	 */
	public boolean onBackPressed(GameContext context)
	{
		// The default claims every BACK press, so a scene that should let BACK pass must override
		// this and return false.
		return true;
	}

	/**
	 * 在场景中找到目标。
	 * 
	 * 一般用于 MultipScene 中啦
	 * 
	 * @param scene
	 * @param id
	 * @return
	 * 
	 * @see MultipScene#getSceneById(int)
	 */
	public static AbstractScene findScene(AbstractScene scene, int id) {
		// Returns the scene itself when its id matches, searches the children of a MultipScene,
		// and returns null otherwise or when scene is null.
		if (scene == null) {
			scene = null;
		} else if (scene.getId() != id) {
			if (scene instanceof MultipScene) {
				scene = ((MultipScene) scene).getSceneById(id);
			} else {
				scene = null;
			}
		}
		return scene;
	}

	/**
	 * 在场景中找到目标。
	 * 
	 * 一般用于 MultipScene 中啦
	 * 
	 * @param enter
	 * @param type
	 * @return
	 * 
	 * @see MultipScene#getSceneByType(Class)
	 */
	public static AbstractScene findScene(AbstractScene enter, Class<? extends AbstractScene> type) {
		if (enter == null) {
			enter = null;
		} else if (!type.isInstance(enter)) {
			if (enter instanceof MultipScene) {
				enter = ((MultipScene) enter).getSceneByType(type);
			} else {
				enter = null;
			}
		}
		return enter;
	}

	
}
