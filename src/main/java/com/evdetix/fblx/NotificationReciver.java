package com.evdetix.fblx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/***
 * 为系统提供的提醒功能实现类
 *
 */
public class NotificationReciver extends BroadcastReceiver {

    private static final String TAG = "NotificationReciver";
    /**
     * Must match the action string NotificationUtil sets on its intent.
     */
    private static final String RECIVER_ACTION="com.evdetix.fblx.notify";

    public static final String ROUND_KEY="round";
    public static final String ID_KEY="id";
    public static final String TYPE_KEY="type";
    public static final String TITLE_KEY="title";
    /**
     * The key is spelled "coontent", and NotificationUtil writes that same literal, so both must
     * change together.
     */
    public static final String CONTENT_KEY="coontent";
    public static final String TIME_KEY="time";

    /**
     * Receives the scheduled broadcast but does nothing with it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
