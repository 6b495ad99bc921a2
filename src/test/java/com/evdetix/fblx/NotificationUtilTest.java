/*
 * Checks NotificationUtil against Robolectric's notification and alarm services. A reminder of
 * type 1 is shown at once and also gets an alarm 3000 ms later. Type 2 gets only an alarm at a set
 * time of day. Cancelling one id removes only that id's notification and alarm. Each test first
 * hands a launched SplashActivity to Utils as both context and activity.
 */
package com.evdetix.fblx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.evdetix.fblx.common.Utils;
import com.evdetix.yyss.qk.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilTest {
    private SplashActivity activity;
    private NotificationManager notifications;
    private ShadowAlarmManager alarms;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Utils.SetContext(activity);
        Utils.SetActivity(activity);
        notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void reminderShowsNowAndAgainAtItsAlarm() {
        long before = System.currentTimeMillis();
        NotificationUtil.SetNotification(7, "Energy", "Your energy is full", 1, 0, 0);
        // Runs what was posted to the main looper before the shown notification is read.
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf(notifications).getNotification(7);
        assertEquals("Energy", shadowOf(shown).getContentTitle());
        assertEquals("Your energy is full", shadowOf(shown).getContentText());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // The exact time read inside SetNotification is not known, so the trigger is bounded: with
        // before = 1000 and the check made at 1010, any trigger from 4000 to 4010 passes.
        long at = alarms.getNextScheduledAlarm().getTriggerAtMs();
        assertTrue(at >= before + 3000 && at <= System.currentTimeMillis() + 3000);
    }

    @Test
    public void otherTypesRingAtTheirTimeOfDay() {
        // For this type the last argument is added, in milliseconds, to today's midnight, plus the
        // same 3000 ms. 72000000 ms is 20 hours, so the alarm is for 20:00:03 today.
        NotificationUtil.SetNotification(8, "Arena", "The arena opens", 2, 0, 72000000L);
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertEquals(midnight.getTimeInMillis() + 72000000L + 3000, alarms.getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void cancelCallsOffOnlyItsOwnReminder() {
        NotificationUtil.SetNotification(1, "One", "first", 1, 0, 0);
        NotificationUtil.SetNotification(2, "Two", "second", 1, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationUtil.CancelNotifycation(1, "One", "first", 1);

        assertNull(shadowOf(notifications).getNotification(1));
        assertEquals("Two", shadowOf(shadowOf(notifications).getNotification(2)).getContentTitle());
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The alarm's PendingIntent request code is the reminder id, which ties the one remaining
        // alarm to reminder 2.
        assertEquals(2, shadowOf(alarms.getNextScheduledAlarm().operation).getRequestCode());
    }
}
