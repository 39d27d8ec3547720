/*
 * A bound service that owns the push channel. setToken(String) gives the key to the handler,
 * builds a ChannelClient once from the system properties and starts it; onDestroy() stops that
 * client. getClientId() reports the id the server assigned, and broadcastData delivers one string
 * extra to receivers inside this app.
 */
package com.library.nio.pushback;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.library.nio.worker.ChannelClient;
import com.library.nio.worker.ClientInfo;

/**
 * Runs the push channel and hands what it receives to local broadcasts. The server's host and port
 * are the system properties aj.push.host and aj.push.port.
 */
public class SupportService extends Service {
    private String TAG = "Nimbus-SupportService";
    /**
     * A local binder: callers in the same process get the service object itself through
     * getService() and call it directly.
     */
    private ServiceBinder binder = new ServiceBinder();
    private PushBackHandler handler = new PushBackHandler(this);
    private ChannelClient client;

    public class ServiceBinder extends Binder {
        public SupportService getService() {
            return SupportService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The token is the key the channel logs in with, from the next connect on.
     */
    public void setToken(String token) {
        handler.setClientKey(token);
        if (client == null) {
            String host = System.getProperty("aj.push.host");
            Integer port = Integer.getInteger("aj.push.port");
            // Integer.getInteger returns null when the property is missing or not a valid integer.
            // Either case logs and returns with no client, so a later call can try again.
            if (host == null || port == null) {
                Log.e(TAG, "no push server set");
                return;
            }
            ClientInfo info = new ClientInfo();
            info.setHost(host);
            info.setPort(port);
            info.setConnectTimeout(10000);
            info.setTimeoutSeconds(5);
            client = new ChannelClient(info, handler);
        }
        // start() runs on every call, including calls that reuse an existing client.
        client.start();
    }

    /**
     * The channel id from the server's login ack; null while the channel is down.
     */
    public Long getClientId() {
        return client == null ? null : client.getClientId();
    }

    public void broadcastData(String action, String key, String value) {
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        // LocalBroadcastManager delivers only to receivers registered in this process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        if (client != null) {
            client.stop();
        }
        super.onDestroy();
    }
}
