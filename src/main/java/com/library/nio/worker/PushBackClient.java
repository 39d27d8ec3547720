/*
 * run() is meant for its own thread. It loops: a blocking connect with a timeout, then a switch to
 * non-blocking mode and one Selector serving the socket until an IOException or shutdown(). Other
 * threads queue outgoing messages with pushBack, which appends under the sending lock and wakes
 * the selector; the I/O thread drains them in write() and cuts received bytes into packets in
 * read(). Events and packets go into the RingBuffer that take() reads. prepare() must run before
 * run(), because running starts false and the loop would otherwise end at once, putting only null.
 */
package com.library.nio.worker;

import android.util.Log;

import com.library.nio.codec.PacketInfo;
import com.library.nio.message.Message;
import com.library.nio.message.MessageReader;
import com.library.nio.queue.RingBuffer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Keeps one socket to the push server and connects again after a drop until shutdown. take()
 * yields Integer 1 on connect, Integer -1 on a drop, each complete packet as a Message, and null
 * once shut down. Packets given to pushBack are written in order.
 */
public class PushBackClient implements Runnable {
    // A packet must fit in one buffer, so the server keeps its packets below this size.
    private static final int BUFFER_SIZE = 4096;
    private static final int QUEUE_SIZE = 64;
    private String TAG = "Acme-PushBackClient";
    private ClientInfo info;
    private RingBuffer queue = new RingBuffer();
    /**
     * Declared above reading and sending because their initializers call obtainMessage(), which
     * polls this pool.
     */
    private ConcurrentLinkedQueue<Message> pool = new ConcurrentLinkedQueue<Message>();
    // Bytes received and not yet cut into packets.
    private Message reading = obtainMessage();
    // Packets waiting to be sent hang off sending; poll copies the next one into its buffer.
    private Message sending = obtainMessage();
    /**
     * Scratch space for Message.compact; it is cleared before each use.
     */
    private ByteBuffer tmp = ByteBuffer.allocate(BUFFER_SIZE);
    private PacketInfo packetInfo = new PacketInfo();
    /**
     * Volatile because shutdown() clears it from another thread while the I/O loop reads it.
     */
    private volatile boolean running;
    /**
     * Null while no connection is open, and wakeup() then does nothing.
     */
    private volatile Selector selector;
    private volatile Long clientId;

    public PushBackClient(ClientInfo info) {
        this.info = info;
        queue.init(QUEUE_SIZE);
    }

    public void prepare() {
        running = true;
    }

    public void shutdown() {
        running = false;
        wakeup();
    }

    /**
     * The id the server gave in its login ack, which names this channel to the server.
     */
    public Long getClientId() {
        return clientId;
    }

    public Object take() {
        return queue.take();
    }

    public Message obtainMessage() {
        Message message = pool.poll();
        if (message == null) {
            message = new Message();
            message.setBuffer(ByteBuffer.allocate(BUFFER_SIZE));
        }
        message.resetWithLength(BUFFER_SIZE);
        return message;
    }

    /**
     * Returns the message without resetting it; obtainMessage() resets it on the way out.
     */
    public void recycle(Message message) {
        pool.offer(message);
    }

    public void pushBack(Message message) {
        // Locks the same head that write() locks, so appends never overlap with polling the chain.
        synchronized (sending) {
            sending.appendMessage(message);
        }
        wakeup();
    }

    public void ack(Long clientId) {
        this.clientId = clientId;
    }

    private void wakeup() {
        Selector s = selector;
        if (s != null) {
            s.wakeup();
        }
    }

    @Override
    public void run() {
        while (running) {
            SocketChannel channel = null;
            boolean connected = false;
            try {
                channel = SocketChannel.open();
                // The connect runs in blocking mode so that it honours the connect timeout;
                // non-blocking mode starts only afterwards.
                channel.socket().connect(new InetSocketAddress(info.getHost(), info.getPort()), info.getConnectTimeout());
                channel.configureBlocking(false);
                selector = Selector.open();
                SelectionKey key = channel.register(selector, SelectionKey.OP_READ);
                // Each connection starts with an empty read buffer and its full room.
                reading.reuse(BUFFER_SIZE);
                synchronized (sending) {
                    // A packet cut off by the last drop is not sent again.
                    sending.reuse(0);
                }
                connected = true;
                // Connect is announced only after both buffers are reset.
                queue.put(1);
                serve(channel, key);
            } catch (IOException e) {
                Log.e(TAG, "channel error: " + e.getMessage());
            }
            close(channel);
            if (connected) {
                // Cleared so that getClientId() reports no channel once the socket drops.
                clientId = null;
                queue.put(-1);
            }
            // After shutdown the loop skips the wait and ends at once.
            if (running) {
                try {
                    Thread.sleep(info.getTimeoutMillis());
                } catch (InterruptedException e) {
                    // An interrupt only cuts the wait short; the loop reconnects while running
                    // stays true.
                    Log.e(TAG, "reconnect wait interrupted");
                }
            }
        }
        // null is always the last item queued, after the loop has ended.
        queue.put(null);
    }

    private void serve(SocketChannel channel, SelectionKey key) throws IOException {
        while (running) {
            // OP_WRITE is requested only while bytes remain unsent, so select() does not wake over
            // and over on a writable socket.
            key.interestOps(write(channel) ? SelectionKey.OP_READ : SelectionKey.OP_READ | SelectionKey.OP_WRITE);
            selector.select();
            // Removing the key lets the next select() report it again. After a bare wakeup,
            // remove() returns false and nothing is read.
            if (selector.selectedKeys().remove(key) && key.isReadable()) {
                read(channel);
            }
        }
    }

    /**
     * Reads what arrived and queues every complete packet, each copied from offset 0.
     */
    private void read(SocketChannel channel) throws IOException {
        // Fills the buffer from its position up to its limit; -1 means the server closed the
        // stream.
        int count = channel.read(reading.getBuffer());
        if (count < 0) {
            throw new IOException("closed by server");
        }
        reading.consume(count);
        int flag;
        while ((flag = MessageReader.decodePacket(reading, packetInfo)) == 1) {
            Message message = obtainMessage();
            message.copyFrom(reading);
            ((Buffer) tmp).clear();
            reading.compact(BUFFER_SIZE, tmp);
            queue.put(message);
        }
        // -1 marks a bad packet, and a length of 0 means the buffer is full with no complete
        // packet, which can never finish since the buffer cannot grow.
        if (flag == -1 || reading.getLength() == 0) {
            throw new IOException("bad packet");
        }
    }

    /**
     * Writes the queued packets; false while the socket takes no more.
     */
    private boolean write(SocketChannel channel) throws IOException {
        synchronized (sending) {
            while (true) {
                // Length 0 means the current packet is fully sent. reuse(0) empties the buffer but
                // keeps the chain, then poll copies the next message's bytes in from position 0.
                if (sending.getLength() == 0) {
                    sending.reuse(0);
                    Message next = sending.poll();
                    if (next == null) {
                        return true;
                    }
                    // The node goes back to the pool, since its bytes now sit in the head's
                    // buffer.
                    recycle(next);
                    ((Buffer) sending.getBuffer()).flip();
                }
                sending.consume(channel.write(sending.getBuffer()));
                // A partial write returns false, so serve() asks for OP_WRITE and resumes once the
                // socket can take more.
                if (sending.getLength() > 0) {
                    return false;
                }
            }
        }
    }

    private void close(SocketChannel channel) {
        Selector s = selector;
        // Nulled before closing, so a wakeup() from another thread finds null rather than a
        // selector being closed.
        selector = null;
        try {
            if (s != null) {
                s.close();
            }
            if (channel != null) {
                channel.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "close error: " + e.getMessage());
        }
    }
}
