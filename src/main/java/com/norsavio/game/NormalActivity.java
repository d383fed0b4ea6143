/*
 * Base game activity that wires camera, context and renderer onto a continuously rendering
 * GLSurfaceView in the order camera, context, renderer, then the subclass's initContext, before
 * building the content view. It pairs GL pause and resume with the context, maps touches into
 * scene coordinates for the current scene, and swallows menu and search keys plus any back press
 * the context handles.
 */
package com.norsavio.game;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.norsavio.game.model.GameContext;
import com.norsavio.game.scene.AbstractScene;

public abstract class NormalActivity extends AbstractGameActivity implements Handler.Callback, View.OnTouchListener {
	protected GLSurfaceView glSurfaceView;
	protected GLRender render;
	protected GameContext context;
	protected Camera camera;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// init camera
		camera = createCamera();

		// context
		context = createContext();
		context.setCamera(camera);

		// game render
		render = createRender();
		render.setCamera(camera);

		initContext();

		glSurfaceView = new GLSurfaceView(this);
		GLConfigChooser eglChooser = new GLConfigChooser();
		// Arguments are red, green, blue, alpha, depth, stencil; candidates go in priority order
		// and the first that EGL can match wins.
		eglChooser.addConfig(5, 6, 5, 0, 0, 1);
		eglChooser.addConfig(4, 4, 4, 0, 0, 1);
		eglChooser.addConfig(4, 4, 4, 0, 0, 0);
		glSurfaceView.setEGLConfigChooser(eglChooser);
		glSurfaceView.setRenderer(render);
		glSurfaceView.setOnTouchListener(this);
		glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		// createContentView must include glSurfaceView, which exists by this point.
		setContentView(createContentView());

	}
	
	protected GLRender createRender() {
		return new GLRender(context);
	}

	protected Camera createCamera() {
		return new Camera(0, 0);
	}
	
	protected abstract GameContext createContext();
	
	protected abstract void initContext();
	
	protected abstract View createContentView();

	@Override
	protected void onPause() {
		super.onPause();
		// The GL thread stops before the context pauses, and restarts only after it resumes.
		glSurfaceView.onPause();
		context.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		context.resume();
		glSurfaceView.onResume();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final float x = context.mapTouchX(event.getX());
		final float y = context.mapTouchY(event.getY());
		AbstractScene scene = context.currentScene();
		// 场景尚未就绪时忽略触摸
		if (scene != null) {
			scene.onTouch(x, y, event);
		}
		// Touches are always consumed, even when no scene is ready.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back falls through to default activity handling only when the context returns false.
			boolean res = context.onBackPressed();
			if (res) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
