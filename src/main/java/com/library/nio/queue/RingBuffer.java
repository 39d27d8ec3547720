/*
 * A fixed-size blocking FIFO queue. put waits on freeSlots while the queue is full, take waits on
 * usedSlots while it is empty, and the lock guards the indices and the count. init must run before
 * any other call, since the constructor leaves every field unset.
 */
package com.library.nio.queue;

import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.ReentrantLock;

public class RingBuffer {
    private int count;
    private int capacity;
    private int readIndex;
    private int writeIndex;
    private Object[] buffer;
    private Semaphore freeSlots;
    private Semaphore usedSlots;
    private ReentrantLock lock;

    public RingBuffer() {

    }

    public int size() {
        int c;
        lock.lock();
        c = count;
        lock.unlock();
        return c;
    }

    public void init(int capacity) {
        this.capacity = capacity;
        // Both indices start one before slot 0, and each put or take advances its index first.
        // With capacity 4, the first put lands at (3 + 1) % 4 = 0.
        this.readIndex = capacity - 1;
        this.writeIndex = capacity - 1;
        this.count = 0;
        this.buffer = new Object[capacity];
        this.lock = new ReentrantLock();
        this.freeSlots = new Semaphore(capacity);
        this.usedSlots = new Semaphore(0);
    }

    public void put(Object obj) {
        try {
            freeSlots.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }

        lock.lock();
        writeIndex = (writeIndex + 1) % capacity;
        buffer[writeIndex] = obj;
        count++;
        lock.unlock();
        usedSlots.release();
    }

    public Object take() {
        try {
            usedSlots.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
        Object t;
        lock.lock();
        readIndex = (readIndex + 1) % capacity;
        t = buffer[readIndex];
        count--;
        lock.unlock();
        freeSlots.release();
        return t;
    }
}
