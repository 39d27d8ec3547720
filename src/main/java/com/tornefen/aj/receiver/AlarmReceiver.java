/*
 * Turns an alarm broadcast into a notification: the JSON in the "data" extra is parsed into
 * HomeLockPushInfo and handed to AlarmNotifier.
 */
package com.tornefen.aj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tornefen.aj.entity.HomeLockPushInfo;
import com.tornefen.aj.util.AlarmNotifier;
import com.tornefen.aj.util.GsonJsonHelper;

/**
 * 锁的报警推送：弹出报警通知
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        HomeLockPushInfo info = GsonJsonHelper.getInstance().fromJson(intent.getStringExtra("data"), HomeLockPushInfo.class);
        // A new AlarmNotifier is built from the receiving context for every broadcast.
        new AlarmNotifier(context).showAlarmNotification(info);
    }
}
