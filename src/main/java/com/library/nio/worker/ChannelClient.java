package com.library.nio.worker;

public class ChannelClient {

    private PushBackClient pushBackClient;

    private Thread pushBackThread;

    private Thread channelThread;

    /**
     * Both threads share one PushBackClient and are created only once.
     */
    public ChannelClient(ClientInfo info, ChannelCallback callback) {
        pushBackClient = new PushBackClient(info);
        pushBackThread = new Thread(null, pushBackClient, "pushBackClientThread");
        ChannelWorkThread channelWorkThread = new ChannelWorkThread(pushBackClient, callback);
        channelThread = new Thread(null, channelWorkThread, "channelWorkThread");
    }

    public void start() {
        // prepare runs on every start call. The isAlive checks stop a running thread from being
        // started twice.
        pushBackClient.prepare();
        if (!pushBackThread.isAlive()) {
            pushBackThread.start();
        }
        if (!channelThread.isAlive()) {
            channelThread.start();
        }
    }

    public void stop() {
        // Only the client is shut down; the threads are not joined here.
        pushBackClient.shutdown();
    }

    public Long getLastActiveTime() {
        return pushBackClient.getLastActiveTime();
    }
}
