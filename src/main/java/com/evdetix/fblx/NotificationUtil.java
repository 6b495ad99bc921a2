package com.evdetix.fblx;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.evdetix.fblx.common.Utils;

import java.util.Calendar;

public class NotificationUtil {

	public static final String LOG_TAG = "NotificationUtil";
	/**
	 * The round and title arguments are not used to pick the time, and round is not stored in the
	 * intent.
	 */
	public static void SetNotification(final int id, String title, String content, int type, final int round, long rawTime) {
		Context context = Utils.GetContext();

 		if (context == null) {
			return;
		}
 		Log.v(LOG_TAG, "SetNotification "+type+" "+rawTime+" "+title+" "+content);
		Intent intent = new Intent(context,NotificationReciver.class);
		intent.setAction("com.evdetix.fblx.notify");
		intent.putExtra(NotificationReciver.ID_KEY,id);
		intent.putExtra(NotificationReciver.TITLE_KEY,title);
		intent.putExtra(NotificationReciver.CONTENT_KEY,content);
		intent.putExtra(NotificationReciver.TYPE_KEY,type);
		// The data URI makes intents for different ids distinct even beyond the request code, so
		// each id keeps its own alarm.
		intent.setData(Uri.parse("custom://"+id));
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Utils.GetActivity().sendBroadcast(intent);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		// Type 1 means "from now". Any other type treats rawTime as milliseconds after today's
		// local midnight; for example, rawTime 30600000 gives 08:30:00.000 today.
		if (type != 1) {
			calendar.set(Calendar.HOUR_OF_DAY,0);
			calendar.set(Calendar.MINUTE,0);
			calendar.set(Calendar.SECOND,0);
			calendar.set(Calendar.MILLISECOND,0);
			calendar.setTimeInMillis(calendar.getTimeInMillis()+rawTime);
		}

		AlarmManager manager  = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// Three seconds are added to either time; with the 08:30 example the alarm fires at
		// 08:30:03. A time already past fires as soon as the alarm is set, and a new set with the
		// same PendingIntent replaces the old alarm.
		manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+3000, pendingIntent);
	}
	public static void CancelNotifycation(int id, String title, String content, int type) {
		Context context = Utils.GetContext();
		if (context == null) {
			return;
		}
		// Action, data and request code match SetNotification's, so this is the same PendingIntent.
		Intent intent = new Intent(context,NotificationReciver.class);
		intent.setAction("com.evdetix.fblx.notify");
		intent.setData(Uri.parse("custom://"+id));
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
	}
}
