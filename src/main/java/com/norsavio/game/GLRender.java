/*
 * Drives each GL frame: advances the game context clock, lets the component manager load pending
 * resources, then clears the screen and updates and renders the current scene, optionally under a
 * shared lock. Surface creation reapplies GL state and reloads components, and size changes update
 * Screen, then the camera, then the context, in that order.
 */
package com.norsavio.game;

import android.opengl.GLSurfaceView;

import com.norsavio.game.model.ComponentManager;
import com.norsavio.game.model.GameContext;
import com.norsavio.game.scene.AbstractScene;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRender implements GLSurfaceView.Renderer {
	private GameContext _context;
	private ComponentManager _compMgr;
	private Camera _camera;
	/**
	 * When non-null, each frame's scene work is synchronized on it, so other code holding the same
	 * object cannot run concurrently with it.
	 */
	private Object _lock;

	/**
	 * Leaves the camera null; setCamera must be called before onSurfaceChanged, as NormalActivity
	 * does.
	 */
	public GLRender(GameContext context) {
		_context = context;
		_compMgr = context.getComponentManager();
	}

	public GLRender(GameContext context, Camera camera) {
		this(context, camera, null);
	}

	public GLRender(GameContext context, Camera camera, Object lock) {
		_context = context;
		_compMgr = context.getComponentManager();
		_camera = camera;
		_lock = lock;
	}

	public void setCamera(Camera camera) {
		_camera = camera;
	}

	/**
	 * Unlike Camera.initGL, also sets modulate mode so texture colours are multiplied by the
	 * current colour.
	 */
	public void setupGL(GL10 gl) {
		// 当虚拟精确度解释深度缓冲值时的值
		gl.glClearDepthf(1.0f);
		// 深度测试(关闭)
		gl.glDisable(GL10.GL_DEPTH_TEST);
		// 开启混合(Blending)
		gl.glEnable(GL10.GL_BLEND);
		// 混合功能
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Shading平滑
		gl.glShadeModel(GL10.GL_SMOOTH);
		// 清除屏幕的背景颜色
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		// 透视和精确度调整
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		// 多边形平滑
		gl.glEnable(GL10.GL_POLYGON_SMOOTH_HINT);
		// 使用高质量多边形平滑
		gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		// 激活点器
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		// 纹理环境模式
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long current = System.currentTimeMillis();
		// The elapsed time returned here is what the scene's timepass receives.
		long cost = _context.update(current);
		long jump = current;
		boolean loaded = false;

		// On a load, the time after loading is passed to context.jump after the scene renders, and
		// only if the scene is not paused.
		boolean change = _compMgr.load(gl);
		if (change) {
			jump = System.currentTimeMillis();
			_context.clearText();
			loaded = true;
		}

		AbstractScene adapter = _context.currentScene();
		if (adapter != null) {
			try {
				if (_lock != null) {
					synchronized (_lock) {
						gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
						gl.glMatrixMode(GL10.GL_MODELVIEW);
						gl.glLoadIdentity();
						// A paused scene still draws, but its clock and update are not advanced.
						if (adapter.isPaused()) {
							adapter.render(gl);
						} else {
							adapter.timepass(cost);
							adapter.update(_context);
							adapter.render(gl);
							if (loaded) {
								_context.jump(jump);
							}
						}
					}
				} else {
					gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
					gl.glMatrixMode(GL10.GL_MODELVIEW);
					gl.glLoadIdentity();
					if (adapter.isPaused()) {
						adapter.render(gl);
					} else {
						adapter.timepass(cost);
						adapter.update(_context);
						adapter.render(gl);
						if (loaded) {
							_context.jump(jump);
						}
					}
				}
			} catch (Throwable e) {
				// Errors from the scene are printed and swallowed so the render loop keeps
				// running.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Screen must update first because camera.reset reads Screen._current.
		Screen._current.onChange(width, height);
		_camera.reset();
		_camera.setup(gl);
		_context.onChange(width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		setupGL(gl);
		_compMgr.refresh();// 设备丢失了纹理也丢失了
		_compMgr.load(gl);
	}

}
