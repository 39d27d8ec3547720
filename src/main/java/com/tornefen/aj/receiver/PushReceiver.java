/*
 * Parses the "data" extra into AppPushVo with GsonJsonHelper. It then either shows the message
 * through PushNotifier or sends the "com.tornefen.push.home.update" broadcast.
 */
package com.tornefen.aj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tornefen.aj.entity.AppPushVo;
import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.util.PushNotifier;

/**
 * AppPushVo and HomeLockPushInfo share this action. A message with a detailId is shown as a
 * notification; any other tells the home record page to refresh.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPushVo vo = GsonJsonHelper.getInstance().fromJson(intent.getStringExtra("data"), AppPushVo.class);
        // A null parse result also takes the refresh branch, the same as a message without a
        // detailId.
        if (vo != null && vo.getDetailId() != null) {
            new PushNotifier(context).showNotification(vo);
        } else {
            context.sendBroadcast(new Intent("com.tornefen.push.home.update"));
        }
    }
}
