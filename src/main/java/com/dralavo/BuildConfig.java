package com.dralavo;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.lanren.food.release";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "pp";
	public static final int VERSION_CODE = 22;
	public static final String VERSION_NAME = "2.2.0";
	public static final int BUILD_NUMBER = 2;
}
