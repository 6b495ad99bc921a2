package com.flourish.common;

/**
 * Stand-in for the Flourish SDK's log helper: hands each line on to android.util.Log.
 */
public class Log {
    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void v(String tag, String message) {
        android.util.Log.v(tag, message);
    }
}
