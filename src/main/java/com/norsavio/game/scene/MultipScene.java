/*
 * Groups child scenes into one scene and passes each call on to them. Update and timepass reach
 * only the children that are resumed, while rendering, loading and unloading reach all of them in
 * the order they were added. Touch and back input go from the last child to the first. bind and
 * unbind write each child's stored status pair into the SceneContext under that child's id.
 */
package com.norsavio.game.scene;

import android.view.MotionEvent;

import com.badlogic.gdx.utils.IntArray;
import com.norsavio.game.model.ComponentManager;
import com.norsavio.game.model.GameContext;
import com.norsavio.game.model.SceneContext;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * 场景的集合，即由多个场景组成
 * 
 *
 */
public class MultipScene extends AbstractScene {
	
	private ArrayList<AbstractScene> _scenes;
	/**
	 * Holds two entries per child: index 2i is the status written on bind, and 2i+1 the status
	 * written on unbind.
	 */
	private IntArray _states;

	public MultipScene(int id,GameContext context) {
		super(id, context);
		_scenes = new ArrayList<AbstractScene>();
		_states = new IntArray(10);
	}

	public void onChange(GameContext context, float w, float h){
		int size = _scenes.size();
		for (int i = 0; i < size; i++) {
			AbstractScene scene = _scenes.get(i);
			scene.onChange(context, w, h);
		}
	}
	
	public void addScene(AbstractScene scene, int bindaddstate, int bindremovestate) {
		// Child i gets slots 2i and 2i+1; for example, the third child, added when size is 2, uses
		// indices 4 and 5.
		int id = _scenes.size() << 1;
		_scenes.add(scene);
		_states.insert(id, bindaddstate);
		_states.insert(id + 1, bindremovestate);
	}
	
	public void addScene(AbstractScene scene, int bindaddstate) {
		// Uses 3 as the unbind status when none is given.
		addScene(scene, bindaddstate, 3);
	}


	public void update(GameContext context) {
		int size = _scenes.size();
		for (int i = 0; i < size; i++) {
			AbstractScene scene = _scenes.get(i);
			if(scene.isResume()) scene.update(context);
		}
	}

	public void timepass(long cost){
		// The group's own time advances only while the group itself is resumed.
		super.timepass(cost);
		int size = _scenes.size();
		for (int i = 0; i < size; i++) {
			AbstractScene scene = _scenes.get(i);
			if(scene.isResume()) scene.timepass(cost);
		}
	}

	/**
	 * 依次渲染各子场景
	 */
	public void render(GL10 gl) {
		
		int size = _scenes.size();
		for (int i = 0; i < size; i++) {
			_scenes.get(i).render(gl);
		}
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {

		int size = _scenes.size();
		for (int i = size - 1; i > -1; i--) {
			// Stops at the first child, searching from last to first, that handles the touch.
			if(	_scenes.get(i).onTouch(x, y, event)) return true;
		}
		
		// The group reports the touch as handled even when no child handles it.
		return true;
	}

	@Override
	public void load(ComponentManager compontMgr) {
		int size = _scenes.size();
		for (int i = 0; i < size; i++) {
			_scenes.get(i).load(compontMgr);
		}
	}

	@Override
	public void unload(ComponentManager compontMgr) {
		int size = _scenes.size();
		for (int i = 0; i < size; i++) {
			_scenes.get(i).unload(compontMgr);
		}
	}
	
	public void bind(SceneContext scontext){
		super.bind(scontext);
		int size = _scenes.size();
		for (int i = 0; i < size; i++) {
			AbstractScene scene = _scenes.get(i);
			// Each child gets its bind status, after super.bind has set the group itself to
			// STATUS_RESUME.
			scontext.setStatus(scene.getId(), _states.get(i << 1));
		}
	}
	public void printStates(){
		System.out.println(_states);
	}
	
	public void unbind(SceneContext scontext){
		super.unbind(scontext);
		int size = _scenes.size();
		for (int i = 0; i < size; i++) {
			AbstractScene scene = _scenes.get(i);
			scontext.setStatus(scene.getId(), _states.get((i << 1) + 1));
		}
	}
	
	/**
	 * 处理BACK按键
	 */
	public boolean onBackPressed(GameContext context)
	{
		boolean result = false;
		int size = _scenes.size();
		// Returns true as soon as one child claims the back press; unlike onTouch, it returns
		// false if none does.
		for (int i = size - 1; i > -1; i--) {
			if (_scenes.get(i).onBackPressed(context)) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public ArrayList<AbstractScene> getScenes(){
		return _scenes;
	}

	public AbstractScene getSceneById(int id){
		AbstractScene scene = null;
		// Searches from the end, so with duplicate ids the last added child wins.
		for (int i = _scenes.size() - 1; i > -1; i--) {
			scene = _scenes.get(i);
			if(scene.getId() == id) return scene;
		}
		return null;
	}
	
	public AbstractScene getSceneByType(Class<? extends AbstractScene> type){
		AbstractScene scene = null;
		for (int i = _scenes.size() - 1; i > -1; i--) {
			scene = _scenes.get(i);
			if(type.isInstance(scene)) return scene;
		}
		return null;
	}
	
	public AbstractScene getScene(int index){
		int size = _scenes.size();
		return index > -1 && index < size ? _scenes.get(index) : null;
	}
	
}
