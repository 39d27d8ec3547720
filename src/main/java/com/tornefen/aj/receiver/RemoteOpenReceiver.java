/*
 * Opens RemoteOpenActivity for a remote-open broadcast, passing the "data" extra unparsed together
 * with "single".
 */
package com.tornefen.aj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tornefen.aj.ui.lock.RemoteOpenActivity;

/**
 * 远程开锁请求：弹出开锁对话框
 */
public class RemoteOpenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        RemoteOpenActivity.Launcher.start(context, intent.getStringExtra("data"), "single");
    }
}
