/*
 * Holds fixed build constants; ENABLED is parsed as a boolean from the string returned by the
 * library call.
 */
package com.app.config;

import com.chartboost.sdk.l;

public final class AppConfig {

	public static final boolean ENABLED = Boolean.parseBoolean(l.B(";W:@"));

	public static final String NAME_PREFIX = "";

	public static final String LABEL_SUFFIX = "";

	public static final String BUILD_TYPE = "debug";

	public static final String LIB_PACKAGE = "com.cbdroid.lib";

	public static final int VERSION = 1;
}
