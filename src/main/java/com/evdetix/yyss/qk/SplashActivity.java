/*
 * Activity that only performs the base creation step, setting no layout or content.
 */
package com.evdetix.yyss.qk;

import android.app.Activity;
import android.os.Bundle;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
