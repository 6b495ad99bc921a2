/*
 * Drives Utils on a Robolectric SplashActivity: the web page overlay it opens, steps back in and
 * closes, the launch of the com.tencent.mm launcher activity, and the CPU frequency lookup. Utils
 * must be given the context and activity first, as startUnityGame does.
 */
package com.evdetix.fblx.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.evdetix.yyss.qk.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private SplashActivity activity;

    @Before
    public void startUnityGame() {
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Utils.SetContext(activity);
        Utils.SetActivity(activity);
    }

    @Test
    public void webPageOpensGoesBackAndCloses() {
        Utils.OpenWebView("https://notice.game.test/today", 10, 20, 30, 40);
        // Each Utils web call is followed by idling the main looper, so that work it posted there
        // has run before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The overlay is the newest child of the content view. Its margins are the four arguments
        // in the order left, top, right, bottom (10, 20, 30, 40), and the WebView is the first
        // child of the frame's second child.
        FrameLayout frame = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams margins = (FrameLayout.LayoutParams) frame.getLayoutParams();
        assertEquals(10, margins.leftMargin);
        assertEquals(20, margins.topMargin);
        assertEquals(30, margins.rightMargin);
        assertEquals(40, margins.bottomMargin);
        WebView page = (WebView) ((ViewGroup) frame.getChildAt(1)).getChildAt(0);
        assertEquals("https://notice.game.test/today", shadowOf(page).getLastLoadedUrl());

        // Marks the history as non-empty, so the single goBack counted below shows that
        // ReturnWebView steps back when it can.
        shadowOf(page).setCanGoBack(true);
        Utils.ReturnWebView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(page).getGoBackInvocations());

        Utils.CloseWebView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, frame.getChildCount());
        assertTrue(shadowOf(page).wasDestroyCalled());
    }

    @Test
    public void weChatOpensOnlyWhenInstalled() {
        // With no activity answering MAIN with the LAUNCHER category for com.tencent.mm,
        // OpenWeiXin returns -1. Once such an activity is registered, it returns 1 and starts that
        // component.
        assertEquals(-1, Utils.OpenWeiXin());

        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(weChat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(weChat, launcher);

        assertEquals(1, Utils.OpenWeiXin());
        assertEquals(weChat, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void unknownCpuFrequencyTypeIsZero() {
        assertEquals(0, Utils.getCPUFreq(3));
    }
}
