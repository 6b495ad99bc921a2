/*
 * Receives the scheduled reminder broadcasts that NotificationUtil builds and turns each into a
 * system notification. The extra keys declared here are the contract between the two classes:
 * NotificationUtil writes id, title, content and type under these names, and onReceive reads id,
 * title and content back. The notification id and the request code of its tap PendingIntent are
 * both the reminder id. So a later reminder with the same id replaces the earlier one, and
 * NotificationUtil.CancelNotifycation can remove it by that id.
 */
package com.evdetix.fblx;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.evdetix.fblx.common.Utils;

/***
 * 为系统提供的提醒功能实现类
 *
 */
public class NotificationReciver extends BroadcastReceiver {

    private static final String TAG = "NotificationReciver";
    private static final String RECIVER_ACTION="com.evdetix.fblx.notify";

    public static final String ROUND_KEY="round";
    public static final String ID_KEY="id";
    public static final String TYPE_KEY="type";
    public static final String TITLE_KEY="title";
    /**
     * The key is spelled "coontent"; reminders already set carry it under that spelling.
     */
    public static final String CONTENT_KEY="coontent";
    public static final String TIME_KEY="time";

    /**
     * One string serves as both the channel id and the name the user sees for the channel.
     */
    private static final String CHANNEL_ID = "reminders";

    /**
     * Shows the reminder under its id; tapping it opens the main class, or the launch activity
     * when none is held.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an id extra falls back to 0, so all such broadcasts share one
        // notification slot.
        int id = intent.getIntExtra(ID_KEY, 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26, and the channel must exist before a notification is
            // posted to it; creating one that already exists with this id does not make a second
            // channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // GetMainClass is filled by Utils.SetContext with the class of the context it was given.
        Intent open = Utils.GetMainClass() != null ? new Intent(context, Utils.GetMainClass())
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity is started from outside any existing activity task, so it needs its own
        // task.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(intent.getStringExtra(TITLE_KEY))
                .setContentText(intent.getStringExtra(CONTENT_KEY))
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }

}
