/*
 * Supplies the client key and receives decoded messages and disconnect notices from a channel.
 */
package com.library.nio.worker;

public interface ChannelCallback {
    String getClientKey();

    void onLongMessage(Long msgId, String message);

    void onStringMessage(String key, String message);

    void onDisconnect();
}
