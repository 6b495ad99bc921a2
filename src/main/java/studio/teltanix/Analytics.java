/*
 * Holds a distribution-channel label for analytics, set at application creation from whether the
 * build is debuggable; FlourishBridge calls init once the user has agreed to the protocol.
 */
package studio.teltanix;

import android.content.Context;

import java.util.LinkedList;
import java.util.Queue;

import studio.teltanix.shared.GlobalVariables;

@SuppressWarnings("unused")
public class Analytics {
    private static final Queue<String> queue = new LinkedList<>();
    private static final boolean initialized = false;
    private static String distributionChannel;

    static void init() {
    }

    static void onApplicationCreate(@SuppressWarnings("unused") Context applicationContext) {
        // Example: a debuggable build gives "flourish-android-debug", and any other build gives
        // "flourish-android-release".
        distributionChannel = "flourish-android-" + (GlobalVariables.INSTANCE.isDebuggable() ? "debug" : "release");
    }

    static void logEvent(final String event) {
    }
}
