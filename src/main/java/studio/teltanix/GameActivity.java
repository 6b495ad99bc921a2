/*
 * Starts the Cocos game: after the engine's own onCreate, the activity, the application and the
 * build facts are stored on the GlobalVariables singleton. Analytics then starts with the
 * application context, and FlourishBridge.init starts the SDK. JniBridge later reads the stored
 * facts back, as CocosSideTest checks.
 */
package studio.teltanix;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.evdetix.talbevel.flourish.BuildConfig;

import org.cocos2dx.lib.Cocos2dxActivity;

import studio.teltanix.shared.GlobalVariables;

/**
 * The Cocos game's start: registers the game in GlobalVariables, then starts the Flourish SDK.
 */
public class GameActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalVariables.INSTANCE.setGameActivity(this);
        GlobalVariables.INSTANCE.setApplication(getApplication());
        // The build facts come from the BuildConfig of com.evdetix.talbevel.flourish, not from a
        // class in this package.
        GlobalVariables.INSTANCE.setVersionCode(BuildConfig.VERSION_CODE);
        GlobalVariables.INSTANCE.setVersionName(BuildConfig.VERSION_NAME);
        GlobalVariables.INSTANCE.setPackageName(BuildConfig.APPLICATION_ID);
        GlobalVariables.INSTANCE.setDebuggable(BuildConfig.DEBUG);
        Analytics.onApplicationCreate(getApplicationContext());
        FlourishBridge.init();
    }

    /**
     * Called once the player agrees to the policy: from then on the sensor turns the game between
     * landscape and reverse landscape.
     */
    public void enableOrientationHelper() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
}
