/*
 * Runs a whole Unity session in order and asserts nothing: SDK setup, login, a purchase and
 * shutdown, then the web overlay, device queries and reminders. Utils is given the activity first,
 * and OnCreate precedes initSDK, as in the tests.
 */
package com.evdetix.yyss.qk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.evdetix.fblx.GetPlatformTypeHandler;
import com.evdetix.fblx.NotificationUtil;
import com.evdetix.fblx.common.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Plays the Unity game's part: the activity it runs in, then the calls its C# makes. The stand-ins
 * print what Unity is sent; this prints what each call returns.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /**
     * Runs work posted to the main looper; each web call below needs it before the next one acts
     * on the overlay.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playTheGame() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Utils.SetContext(activity);
        Utils.SetActivity(activity);

        AndroidSDKGameSdk.OnCreate();
        AndroidSDKGameSdk.initSDK();
        AndroidSDKGameSdk.login();
        AndroidSDKGameSdk.pay("{\"OrderID\":\"order-20261216-1\",\"Amount\":650,\"ProductName\":\"65 gems\","
                + "\"notifyUrl\":\"https://pay.game.test/notify\",\"extInfo\":\"signed-by-server\",\"extInfo2\":\"account-9\"}");
        AndroidSDKGameSdk.logout();
        AndroidSDKGameSdk.openSwitchAccount();
        AndroidSDKGameSdk.exit();
        AndroidSDKGameSdk.OnDestroy();

        // The margins are left, top, right, bottom, so the page is inset 40 px at each side and 30
        // px at top and bottom.
        System.out.println("OpenWebView -> " + Utils.OpenWebView("https://notice.game.test/today", 40, 30, 40, 30));
        idle();
        System.out.println("ReturnWebView -> " + Utils.ReturnWebView());
        idle();
        System.out.println("CloseWebView -> " + Utils.CloseWebView());
        idle();
        // No activity for com.tencent.mm is registered here, so this prints -1.
        System.out.println("OpenWeiXin -> " + Utils.OpenWeiXin());
        // Types 0 to 2 are printed; UtilsTest shows that an unknown type such as 3 gives 0.
        for (int type = 0; type <= 2; type++) {
            System.out.println("getCPUFreq(" + type + ") -> " + Utils.getCPUFreq(type));
        }
        System.out.println("getPhoneMAC -> " + Utils.getPhoneMAC());
        System.out.println("getPlatformType -> " + GetPlatformTypeHandler.getPlatformType());
        System.out.println("getRegionID -> " + GetPlatformTypeHandler.getRegionID());

        NotificationUtil.SetNotification(1, "Energy", "Your energy is full", 1, 0, 0);
        // Reminder 1 is shown at once with an alarm 3000 ms later. Reminder 2 gets only an alarm
        // at midnight plus 72000000 ms plus 3000 ms, which is 20:00:03 today.
        NotificationUtil.SetNotification(2, "Arena", "The arena opens at 20:00", 2, 0, 72000000L);
        idle();
        printReminders(activity);
        // Cancelling reminder 1 leaves only reminder 2 and its alarm in the second listing.
        NotificationUtil.CancelNotifycation(1, "Energy", "Your energy is full", 1);
        printReminders(activity);
    }

    private static void printReminders(Context context) {
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification shown : notifications.getActiveNotifications()) {
            System.out.println("notification " + shown.getId() + ": "
                    + shown.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + " - "
                    + shown.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Each alarm's PendingIntent request code is the id of the reminder it belongs to.
            System.out.println("alarm for reminder " + shadowOf(alarm.operation).getRequestCode() + " at "
                    + new java.util.Date(alarm.triggerAtTime));
        }
    }
}
