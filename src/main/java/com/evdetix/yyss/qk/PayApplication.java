/*
 * Application subclass whose startup runs only the base initialization, adding nothing.
 */
package com.evdetix.yyss.qk;

import android.app.Application;

public class PayApplication extends Application{

	private static final String TAG = "PayApplication";

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
