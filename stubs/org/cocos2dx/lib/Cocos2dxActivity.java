package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity. No GL thread runs here, so a task meant for it
 * runs on the UI thread.
 */
public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable task) {
        // Called from the UI thread, this runs the task before returning, whereas Cocos2d-x queues
        // it for the GL thread.
        runOnUiThread(task);
    }
}
