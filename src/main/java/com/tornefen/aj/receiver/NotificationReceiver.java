/*
 * Reopens MainActivity, copying over the "content" extra of the tapped notification.
 */
package com.tornefen.aj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tornefen.aj.ui.main.MainActivity;

/**
 * 点击推送通知：回到主页，由主页打开消息
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent main = new Intent(context, MainActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP together
        // with SINGLE_TOP reuses a running MainActivity instead of stacking a new one.
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        main.putExtra("content", intent.getStringExtra("content"));
        context.startActivity(main);
    }
}
