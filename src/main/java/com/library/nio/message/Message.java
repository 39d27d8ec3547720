/*
 * A buffer-backed unit of a byte stream, used both as a read buffer that collects received bytes
 * and as the head of a linked queue of outgoing packets. The counters move together: consume(int)
 * moves bytes from length into written, compact drops the first offset bytes and recomputes the
 * room left, and the reset methods restore fixed starting values. poll() copies the next queued
 * message's bytes into this head's buffer, so the head's buffer is always the one being written
 * out.
 */
package com.library.nio.message;

import com.library.nio.codec.ByteBufferUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * length, written and offset count bytes in buffer. next links messages into a singly linked
 * chain.
 */
public class Message {
    private Long messageId;
    private Integer offset;

    /**
     * The counters are boxed and start null, so resetWithLength, reset or reuse must run before
     * consume, compact or advancePosition unbox them.
     */
    private Integer length;
    private Integer written;
    private ByteBuffer buffer;
    /**
     * Typed Object, but appendMessage and poll cast every node in the chain to Message.
     */
    private Object next;
    /**
     * True after any reset and false after copyFrom fills the buffer.
     */
    private Boolean free;

    private String key;
    private Object payload;

    public Message() {
    }

    public void reset() {
        if (this.buffer != null) {
            ((Buffer) this.buffer).clear();
        }

        // Unlike resetWithLength, this keeps offset, messageId, next, key and payload.
        this.length = 0;
        this.written = 0;
        this.free = true;
    }

    /**
     * Full reset. PushBackClient.obtainMessage() calls it with 4096, so a pooled message comes
     * back with an empty chain and no leftover key or payload.
     */
    public void resetWithLength(int length) {
        this.free = true;
        this.length = length;
        this.written = 0;
        this.offset = 0;
        this.messageId = 0L;
        this.next = null;
        this.key = null;
        this.payload = null;
        if (this.buffer != null) {
            ((Buffer) this.buffer).clear();
        }
    }

    public void compact(int length, ByteBuffer tmp) {
        if (tmp == null) {
            ((Buffer) this.buffer).clear();
        } else {
            // Moves bytes between offset and written to the front. For example, offset 12 and
            // written 20 move 8 bytes, leaving written 8. tmp needs room for them, and buffer must
            // be array-backed.
            tmp.put(this.buffer.array(), this.offset, this.written - this.offset);
            ((Buffer) tmp).flip();
            ((Buffer) this.buffer).clear();
            this.buffer.put(tmp);
        }

        // The counters shift the same way even when tmp is null and nothing was kept.
        this.written -= this.offset;
        // The remaining room is recomputed: with length 4096 and 8 bytes kept, length becomes
        // 4088.
        this.length = length - this.written;
        this.offset = 0;
    }

    public void appendMessage(Message msg) {
        if (this.next == null) {
            this.next = msg;
        } else {
            // Assumes the chain contains only Message nodes.
            Message current = (Message) this.next;

            // Walks to the tail, so each append costs the chain length.
            for (; current.getNext() != null; current = (Message) current.getNext()) {
                ;
            }

            current.setNext(msg);
        }

    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public void setNext(Object next) {
        this.next = next;
    }

    public void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Copies the head's data into this message, unlinks it and returns the removed node.
     */
    public Message poll() {
        Message result = null;
        if (this.next == null) {
            result = null;
        } else {
            result = (Message) this.next;
            this.copyFrom(result);
            // The removed node's successor becomes the new head of the chain. The removed node
            // keeps its own next until it is reset.
            this.next = result.getNext();
        }

        return result;
    }

    /**
     * Like reset() but with a chosen length. It keeps offset and the chain, so reuse(0) on a queue
     * head keeps its pending messages.
     */
    public void reuse(int length) {
        this.free = true;
        this.length = length;
        this.written = 0;
        if (this.buffer != null) {
            ((Buffer) this.buffer).clear();
        }

    }

    public void copyFrom(Message source) {
        this.length = source.getLength();
        // Source bytes 0 to source.position() are appended at this buffer's current position,
        // which is not cleared first.
        ByteBufferUtils.copyBuffer(this.buffer, source.getBuffer());
        this.free = false;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void advancePosition() {
        // For example, length 0 with written 100 moves the position to 100.
        if (this.written > 0) {
            this.length += this.written;
            this.written = 0;
            ((Buffer) this.buffer).position(this.length);
        }

    }

    /**
     * For example, length 4096 followed by a read of 100 gives written 100 and length 3996.
     */
    public void consume(int everRead) {
        // Shifts everRead bytes from length to written.
        this.written += everRead;
        this.length -= everRead;
    }

    public Object getNext() {
        return this.next;
    }

    public ByteBuffer getBuffer() {
        return this.buffer;
    }

    public Integer getLength() {
        return this.length;
    }

    public Integer getWritten() {
        return this.written;
    }

    public Integer getOffset() {
        return this.offset;
    }

    public Boolean isFree() {
        return this.free;
    }
}
