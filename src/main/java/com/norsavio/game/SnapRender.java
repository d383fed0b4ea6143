/*
 * Drives each frame of a GLSurfaceView. onSurfaceCreated sets fixed GL state and reloads
 * components, and onSurfaceChanged resizes the screen, camera and context. onDrawFrame advances
 * the context clock, loads pending components, then updates and renders the current scene. The
 * static volatile flag set by takeSnap is checked after rendering: the next frame that has a scene
 * reads the framebuffer, writes it as a PNG, then clears the flag.
 */
package com.norsavio.game;

import android.opengl.GLSurfaceView;
import android.os.Environment;

import com.norsavio.game.model.ComponentManager;
import com.norsavio.game.model.GameContext;
import com.norsavio.game.scene.AbstractScene;
import com.norsavio.game.utils.PicData;
import com.norsavio.game.utils.SnapUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SnapRender implements GLSurfaceView.Renderer{
	private GameContext _context;
	private Camera _camera;
	
	private ComponentManager _compMgr;
	/**
	 * Counter appended to each snapshot file name; it only grows, so two snapshots in the same
	 * second still differ, e.g. snap_<stamp>_0 and snap_<stamp>_1.
	 */
	private int _snapcnt;

	/**
	 * Volatile so a write from takeSnap on another thread is seen by the GL thread, which reads
	 * and clears it in onDrawFrame.
	 */
	private static volatile boolean _snap = false;	
	
	public SnapRender(GameContext context, Camera camera){
		_context = context;
		_compMgr = _context.getComponentManager();
		_camera = camera;
	}
	
	public void setupGL(GL10 gl) {
		/**
		 * Set blend and smoothing.
		 */
		gl.glClearDepthf(1.0f); // 设置深缓存为1
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_BLEND);
		// Source factor GL_ONE expects colours whose alpha is already multiplied in; the
		// destination is scaled by one minus the source alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glShadeModel(GL10.GL_SMOOTH);            // 启用阴影平滑
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);    // 设置屏幕背景色黑色               
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);    
		
		/**
		 * Set textrue.
		 */
		gl.glEnable(GL10.GL_POLYGON_SMOOTH_HINT);
		gl.glHint( GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST );
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);	
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		long time = System.currentTimeMillis();
		// cost, returned by the context for this timestamp, is what the scene receives through
		// timepass below.
		long cost = _context.update(time);
		
		// Load pending components; if anything was loaded, the time spent loading is skipped.
		boolean change = _compMgr.load(gl);
		long timenow = time;

		{
			if(change){
				// Re-reads the clock after loading so jump below gets a time that includes the
				// load, while time keeps the pre-load value.
				timenow = System.currentTimeMillis();
				_context.clearText();
			}
			
			AbstractScene adapter = _context.currentScene();
			
			// Check the currentscene. If the current scene is null, keep the
			// GL10 renderer but stop other processes.
			if( null != adapter ){
				// Any error thrown while a scene updates or renders is printed and swallowed, so
				// the snapshot step still runs and the next frame is attempted.
				try{
					gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
					gl.glMatrixMode(GL10.GL_MODELVIEW); // GL_MODELVIEW 矩阵会影响物体上每一个定点的最终位置和方向。
					gl.glLoadIdentity();
					
					if(adapter.isPaused()){
						adapter.render(gl);
					}else{
						adapter.timepass(cost);
						adapter.update(_context);
						adapter.render(gl);
						
						if(change){
							// Runs only on a frame where something loaded and the scene is not
							// paused.
							_context.jump(timenow);
						}
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
				
				// Checked after rendering and before GLSurfaceView swaps buffers, so the capture
				// holds this frame; with no current scene the flag stays set for a later frame.
				if(_snap){
					 PicData pic = new PicData(Screen._current._width , Screen._current._height);
					 // glReadPixels starts at the bottom-left corner, so rows arrive bottom-up as
					 // RGBA bytes in the PicData buffer.
					 gl.glReadPixels(0, 0, Screen._current._width , Screen._current._height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pic.getBuffer());
					 Date d = new Date(System.currentTimeMillis());
					 SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd_HHmmss");
					String s = sd.format(d);
					File f = new File(Environment.getExternalStorageDirectory(), "gamestudio/snapgame/snap_" + s + "_" + _snapcnt++ + ".png");
					 try {
						SnapUtil.saveBitmap(pic.toBitmap(), f);
					} catch (IOException e) {
						System.out.println(f.getAbsolutePath());
						e.printStackTrace();
					}
					 
					 // Cleared even when saving failed, so a failed save is not retried on the
					 // next frame.
					 _snap = false;
				}
			}
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Updates the shared screen size that onDrawFrame reads for snapshot dimensions, then
		// rebuilds the camera for the new surface.
		Screen._current.onChange(width, height);
		_camera.reset();
		_camera.setup(gl);
		_context.onChange(width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		setupGL(gl);
		// Reload components.
		_compMgr.refresh();
		_compMgr.load(gl);

	}

	public static void takeSnap() {
		_snap = true;
	}
}
