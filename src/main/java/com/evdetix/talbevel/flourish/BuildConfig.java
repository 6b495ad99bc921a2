package com.evdetix.talbevel.flourish;

@SuppressWarnings("unused")
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.evdetix.talbevel.flourish";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.0.0";
    public static final int VERSION_CODE = 6;
}
