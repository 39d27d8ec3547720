/*
 * Consumes items from a PushBackClient on its own thread and turns them into ChannelCallback calls
 * or outgoing packets. Inbound packets are chosen by the header's sequence field. Sequence 1
 * carries a new client id that is acknowledged to the queue, 11 a long id with a text body, and 12
 * a length-prefixed key with a text body. The client key is framed with sequence 1 and pushed back
 * onto the same queue.
 */
package com.library.nio.worker;

import android.util.Log;

import com.library.nio.codec.ByteBufferUtils;
import com.library.nio.codec.PacketCodec;
import com.library.nio.message.Message;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Drains the queue. Integer -1 calls onDisconnect, Integer 1 sends the client key, and other
 * Integers are skipped. A Message is handled and then recycled, and null ends the thread.
 */
public class ChannelWorkThread implements Runnable {
    private String TAG = "Acme-ChannelWorkThread";
    private PushBackClient queue;
    private ChannelCallback callback;

    public ChannelWorkThread(PushBackClient queue, ChannelCallback callback) {
        this.queue = queue;
        this.callback = callback;
    }

    private void sendClientKey() {
        String clientKey = callback.getClientKey();
        if (clientKey == null) {
            Log.e(TAG, "client key is null");
            return;
        }

        // finishPacket writes the length at offset 8, so this framing relies on the obtained
        // buffer starting at position 0.
        Message newMessage = queue.obtainMessage();
        PacketCodec.writeHeader(newMessage.getBuffer(), 1, 0);
        ByteBufferUtils.writeString(newMessage.getBuffer(), clientKey);
        PacketCodec.finishPacket(newMessage.getBuffer());
        newMessage.setLength(newMessage.getBuffer().position());
        this.queue.pushBack(newMessage);
    }

    private void handleMessage(Message message) {

        //跳过包头
        ((Buffer) message.getBuffer()).position(4);
        // Starting at 4, the reads take the sequence and then the length field, leaving the buffer
        // at payload offset 12.
        long sequence = ByteBufferUtils.readUInt32(message.getBuffer());
        // This length includes the 2-byte trailer, which is why 2 is subtracted from it below.
        int payloadLength = (int) ByteBufferUtils.readUInt32(message.getBuffer());
        // Any other sequence is ignored, and run still recycles the message.
        if (sequence == 1) {
            Long newClientId = ByteBufferUtils.readLong(message.getBuffer());
            this.queue.ack(newClientId);
        } else if (sequence == 11) {
            Long msgId = ByteBufferUtils.readLong(message.getBuffer());
            // Example: a length field of 20 leaves 20 - 8 - 2 = 10 body bytes after the 8-byte id.
            long bodyLength = (long) payloadLength - 8 - 2;
            // Rejects a negative or oversized length read from the packet before readString would
            // allocate or underflow.
            if (!fitsInBuffer(message.getBuffer(), bodyLength)) {
                Log.e(TAG, "invalid body length: " + bodyLength);
                return;
            }
            String body = ByteBufferUtils.readString(message.getBuffer(), (int) bodyLength);
            this.callback.onLongMessage(msgId, body);
        } else if (sequence == 12) {
            Integer keyLength = ByteBufferUtils.readInt(message.getBuffer());
            if (!fitsInBuffer(message.getBuffer(), keyLength)) {
                Log.e(TAG, "invalid key length: " + keyLength);
                return;
            }
            String key = ByteBufferUtils.readString(message.getBuffer(), keyLength);
            // Example: a length field of 30 with a 6-byte key leaves 30 - 4 - 6 - 2 = 18 body
            // bytes.
            long bodyLength = (long) payloadLength - 4 - keyLength - 2;
            if (!fitsInBuffer(message.getBuffer(), bodyLength)) {
                Log.e(TAG, "invalid body length: " + bodyLength);
                return;
            }
            String body = ByteBufferUtils.readString(message.getBuffer(), (int) bodyLength);
            this.callback.onStringMessage(key, body);
        }
    }

    /**
     * Taking a long lets a negative derived length reach the comparison and be rejected.
     */
    private static boolean fitsInBuffer(ByteBuffer buffer, long length) {
        return length >= 0 && length <= buffer.remaining();
    }

    @Override
    public void run() {
        while (true) {
            Object data = this.queue.take();
            if (data == null) {
                return;
            }

            if (data instanceof Integer) {
                if (((Integer) data).intValue() == -1) {
                    this.callback.onDisconnect();
                    continue;
                } else if (((Integer) data).intValue() == 1) {
                    sendClientKey();
                    continue;
                }
                continue;
            }

            Message message = (Message) data;
            this.handleMessage(message);
            this.queue.recycle(message);
        }
    }
}
