package com.library.nio.worker;

public class ChannelClient {

    private PushBackClient pushBackClient;

    private Thread pushBackThread;

    private Thread channelThread;

    private ChannelWorkThread channelWorkThread;

    /**
     * Both threads share one PushBackClient; start makes them again once they have ended.
     */
    public ChannelClient(ClientInfo info, ChannelCallback callback) {
        pushBackClient = new PushBackClient(info);
        pushBackThread = new Thread(null, pushBackClient, "pushBackClientThread");
        channelWorkThread = new ChannelWorkThread(pushBackClient, callback);
        channelThread = new Thread(null, channelWorkThread, "channelWorkThread");
    }

    public void start() {
        // prepare runs on every start call. The isAlive checks stop a running thread from being
        // started twice; a thread that has ended (after stop) is made anew, as none starts twice.
        pushBackClient.prepare();
        if (!pushBackThread.isAlive()) {
            pushBackThread = new Thread(null, pushBackClient, "pushBackClientThread");
            pushBackThread.start();
        }
        if (!channelThread.isAlive()) {
            channelThread = new Thread(null, channelWorkThread, "channelWorkThread");
            channelThread.start();
        }
    }

    public void stop() {
        // Only the client is shut down; the threads are not joined here.
        pushBackClient.shutdown();
    }

    public Long getClientId() {
        return pushBackClient.getClientId();
    }
}
