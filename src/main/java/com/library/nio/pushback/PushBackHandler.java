/*
 * Receives text messages through the ChannelCallback methods and rebroadcasts their payloads
 * through SupportService. onLongMessage and onStringMessage both log the text and pass it to
 * dispatchMessage. dispatchMessage chooses the first argument for broadcastData from the message's
 * prefix and sends the rest of the text under the key "data". The client key is kept by
 * setClientKey and returned by getClientKey, and a disconnect is only logged.
 */
package com.library.nio.pushback;

import android.util.Log;

import com.library.nio.worker.ChannelCallback;

public class PushBackHandler implements ChannelCallback {
    private String TAG = "Nimbus-IotPushBack";
    private SupportService service;
    private String clientKey;

    public PushBackHandler(SupportService service) {
        this.service = service;
    }

    // 按消息前缀去掉头部后转发数据
    private void dispatchMessage(String message) {
        String data = null;
        // Prefixes are checked in order and the first match wins, and text matching none of them
        // is dropped without a broadcast; HomeLockPushInfo() and AppPushVo() share one target.
        // E.g. "LockBackInfo(){x}" broadcasts "{x}" under LockBackInfo.
        if (message.startsWith("LockBackInfo()")) {
            data = message.substring("LockBackInfo()".length());
            service.broadcastData("LockBackInfo", "data", data);
        } else if (message.startsWith("LockPushInfo()")) {
            data = message.substring("LockPushInfo()".length());
            service.broadcastData("com.tornefen.push.RECEIVE_MESSAGE", "data", data);
        } else if (message.startsWith("HomeLockPushInfo()")) {
            data = message.substring("HomeLockPushInfo()".length());
            service.broadcastData("com.tornefen.push.home.RECEIVE_MESSAGE", "data", data);
        } else if (message.startsWith("LockRemoteOpen()")) {
            data = message.substring("LockRemoteOpen()".length());
            service.broadcastData("com.tornefen.push.remote.open.RECEIVE_MESSAGE", "data", data);
        } else if (message.startsWith("AppPushVo()")) {
            data = message.substring("AppPushVo()".length());
            service.broadcastData("com.tornefen.push.home.RECEIVE_MESSAGE", "data", data);
        }
    }

    @Override
    public String getClientKey() {
        // This is null until setClientKey is called.
        return clientKey;
    }

    @Override
    public void onLongMessage(Long msgId, String message) {
        Log.i(TAG, "onCallback " + message);
        dispatchMessage(message);
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    @Override
    public void onStringMessage(String key, String message) {
        Log.i(TAG, "onPush " + message);
        dispatchMessage(message);
    }

    @Override
    public void onDisconnect() {
        Log.e(TAG, "onDisconnected");
    }
}
