/*
 * Picks an EGL framebuffer config from a priority list of requested attribute sets. addConfig
 * appends 8-value records to one flat array; chooseConfig tries records in insertion order, stops
 * at the first one EGL matches, then among those matches picks the config whose attributes have
 * the smallest summed absolute difference from the request. _configSpec is shared state: after
 * choosing it holds the winning request, which getConfig exposes.
 */
package com.norsavio.game;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class GLConfigChooser implements GLSurfaceView.EGLConfigChooser {
	/**
	 * Positions of each attribute within one 8-int record.
	 */
	public static final int OFFSET_R = 0;
	public static final int OFFSET_G = 1;
	public static final int OFFSET_B = 2;
	public static final int OFFSET_A = 3;
	public static final int OFFSET_D = 4;
	public static final int OFFSET_S = 5;
	public static final int OFFSET_SB = 6;
	public static final int OFFSET_SBS = 7;
	public static final int CONFIGS = 8;

	public static boolean debug = false;

	/**
	 * One-element out buffer reused by every attribute query.
	 */
	private int[] mValue = new int[1];

	// configs
	protected int[] _configValues = new int[CONFIGS * 4];
	/**
	 * Counts ints, not records: it grows by CONFIGS per addConfig, so the third record starts at
	 * 16.
	 */
	protected int _configCount = 0;
	/**
	 * Key/value pairs for eglChooseConfig: keys at even indices set once in the constructor,
	 * values at odd indices filled by setupFiller, terminated by EGL_NONE at index 16.
	 */
	protected int[] _configSpec = new int[17];

	public GLConfigChooser() {
		_configSpec[0] = EGL10.EGL_RED_SIZE;
		_configSpec[2] = EGL10.EGL_GREEN_SIZE;
		_configSpec[4] = EGL10.EGL_BLUE_SIZE;
		_configSpec[6] = EGL10.EGL_ALPHA_SIZE;
		_configSpec[8] = EGL10.EGL_DEPTH_SIZE;
		_configSpec[10] = EGL10.EGL_STENCIL_SIZE;
		_configSpec[12] = EGL10.EGL_SAMPLE_BUFFERS;
		_configSpec[14] = EGL10.EGL_SAMPLES;
		_configSpec[16] = EGL10.EGL_NONE;
	}

	public void addConfig(int r, int g, int b, int a, int d, int s, int sb, int sbs) {
		// Capacity and count are both multiples of CONFIGS, so equality means exactly full; the
		// array then grows by four records.
		if (_configCount == _configValues.length) {
			int[] array = new int[_configValues.length + CONFIGS * 4];
			System.arraycopy(_configValues, 0, array, 0, _configValues.length);
			_configValues = array;
		}
		_configValues[_configCount + OFFSET_R] = r;
		_configValues[_configCount + OFFSET_G] = g;
		_configValues[_configCount + OFFSET_B] = b;
		_configValues[_configCount + OFFSET_A] = a;
		_configValues[_configCount + OFFSET_D] = d;
		_configValues[_configCount + OFFSET_S] = s;
		_configValues[_configCount + OFFSET_SB] = sb;
		_configValues[_configCount + OFFSET_SBS] = sbs;

		_configCount += CONFIGS;
	}

	public void addConfig(int r, int g, int b, int a, int d, int s) {
		addConfig(r, g, b, a, d, s, 0, 0);
	}

	/**
	 * Copies the record starting at int offset config into the odd value slots of _configSpec.
	 */
	private void setupFiller(int[] values, int config) {
		for (int i = 0; i < CONFIGS; i++) {
			_configSpec[i * 2 + 1] = values[config + i];
		}
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		// Must run first: it leaves _configSpec holding the first matching record, which the next
		// eglChooseConfig call reuses.
		int numConfigs = tryConfigs(egl, display);
		if (numConfigs <= 0) {
			throw new IllegalArgumentException("No configs match configSpec");
		}
		// Get all matching configurations.
		EGLConfig[] configs = new EGLConfig[numConfigs];
		int[] num_config = new int[1];
		egl.eglChooseConfig(display, _configSpec, configs, numConfigs, num_config);
		EGLConfig config = chooseConfig(egl, display, _configSpec, configs);
		if (config == null) {
			throw new IllegalArgumentException("No config chosen");
		}
		return config;
	}

	private int tryConfigs(EGL10 egl, EGLDisplay display) {
		int[] resnum = new int[1];

		int numConfigs = 0;
		// With NormalActivity's records, RGB565 with stencil is tried first, then RGB444 with
		// stencil, then RGB444 without.
		for (int i = 0; i < _configCount; i += CONFIGS) {
			setupFiller(_configValues, i);
			egl.eglChooseConfig(display, _configSpec, null, 0, resnum);
			numConfigs = resnum[0];
			if (numConfigs > 0) {
				break;
			}
		}
		return numConfigs;
	}

	/**
	 * Debug output only: prints each key/value pair of a spec, one per line.
	 */
	private static void printConfig(int[] spec) {
		StringBuffer sb = new StringBuffer();
		sb.append("{\n");
		for (int i = 0; i < CONFIGS; i++) {
			switch (spec[i * 2]) {
			case EGL10.EGL_RED_SIZE:
				sb.append("EGL_RED_SIZE:" + spec[i * 2 + 1]);
				break;
			case EGL10.EGL_GREEN_SIZE:
				sb.append("EGL_GREEN_SIZE:" + spec[i * 2 + 1]);
				break;
			case EGL10.EGL_BLUE_SIZE:
				sb.append("EGL_BLUE_SIZE:" + spec[i * 2 + 1]);
				break;
			case EGL10.EGL_ALPHA_SIZE:
				sb.append("EGL_ALPHA_SIZE:" + spec[i * 2 + 1]);
				break;
			case EGL10.EGL_DEPTH_SIZE:
				sb.append("EGL_DEPTH_SIZE:" + spec[i * 2 + 1]);
				break;
			case EGL10.EGL_STENCIL_SIZE:
				sb.append("EGL_STENCIL_SIZE:" + spec[i * 2 + 1]);
				break;
			case EGL10.EGL_SAMPLES:
				sb.append("EGL_SAMPLES:" + spec[i * 2 + 1]);
				break;
			case EGL10.EGL_SAMPLE_BUFFERS:
				sb.append("EGL_SAMPLE_BUFFERS:" + spec[i * 2 + 1]);
				break;
			}
			sb.append('\n');
		}
		sb.append('}');
		System.out.println(sb.toString());
	}

	private int findConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
		return egl.eglGetConfigAttrib(display, config, attribute, mValue) ? mValue[0] : defaultValue;
	}

	/**
	 * Example: requesting 5,6,5,0,0,1,0,0 against a config reporting 8,8,8,8,24,8,0,0 gives
	 * distance 3+2+3+8+24+7 = 47. Only distances below 1000 can win; if none do, null is returned
	 * and the caller throws.
	 */
	private EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, int[] configSpec, EGLConfig[] configs) {
		EGLConfig closestConfig = null;
		int closestDistance = 1000;
		// Copies the keys so printConfig can label the measured values.
		int[] eglValues = new int[16];
		System.arraycopy(configSpec, 0, eglValues, 0, 16);

		final int conflen = configs.length;
		int choose = -1;

		for (int eindex = 0; eindex < conflen; ++eindex) {
			EGLConfig config = configs[eindex];
			int distance = 0;
			for (int i = 0; i < CONFIGS; i++) {
				// Attributes that cannot be queried count as 0; on equal distances the earlier
				// config wins because the comparison is strict.
				int v = findConfigAttrib(egl, display, config, configSpec[i * 2], 0);
				eglValues[i * 2 + 1] = v;
				distance += Math.abs(configSpec[i * 2 + 1] - v);
			}
			if (debug) {
				System.out.println("--------------- " + eindex);
				printConfig(eglValues);
			}
			if (distance < closestDistance) {
				closestDistance = distance;
				closestConfig = config;
				choose = eindex;
			}
		}
		if (debug) {
			System.out.println("choose:" + choose);
		}
		return closestConfig;
	}

	/**
	 * Reads the current _configSpec values, so the result reflects the chosen request only after
	 * chooseConfig has run.
	 */
	public GLConfig getConfig() {
		int[] values = new int[CONFIGS];
		for (int i = 0; i < CONFIGS; i++) {
			values[i] = _configSpec[i * 2 + 1];
		}
		return new GLConfig(values);
	}
}
