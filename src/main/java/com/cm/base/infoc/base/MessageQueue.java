/*
 * Hands enqueued items, one at a time, to a consumer on a background thread that starts on demand.
 * enqueue adds each item under the queue's lock and starts the thread if none is running. The
 * thread polls items and, when the queue is empty, waits up to waitTimeout (17000 ms). If the
 * queue is still empty after that wait, the thread clears consumerThread and exits, so the next
 * enqueue starts a new thread. The consumer runs outside the lock.
 */
package com.cm.base.infoc.base;

import java.util.LinkedList;
import java.util.Queue;

import unnamed.InfocLog;

public final class MessageQueue<E> {

    public interface Consumer<E> {
        void accept(E msg);
    }

    final Consumer<E> consumer;

    /**
     * 消费的线程
     */
    Thread consumerThread;
    int waitTimeout;
    /**
     * 是否第一次启动
     */
    boolean firstRun;
    final Queue<E> queue;

    MessageQueue(final QueueBuilder<E> builder) {
        this.waitTimeout = 17000;
        this.firstRun = true;
        this.consumerThread = null;
        this.queue = new LinkedList<E>();
        this.consumer = builder.consumer;
    }

    public final void enqueue(E msg) {
        // Null is dropped here, so the consumer never receives it.
        if (msg == null) {
            return;
        }
        synchronized (this.queue) {
            this.queue.offer(msg);
            if (this.consumerThread == null) {
                this.consumerThread = new Thread() {
                    public final void run() {
                        InfocLog.debug("创建消费队列线程");
                        // firstRun is never set back to true, so only the first thread of this
                        // queue sleeps 3000 ms before consuming.
                        if (MessageQueue.this.firstRun) {
                            MessageQueue.this.firstRun = false;
                            try {
                                sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        while (true) {
                            E event;
                            synchronized (MessageQueue.this.queue) {
                                if (MessageQueue.this.queue.isEmpty()) {
                                    try {
                                        MessageQueue.this.queue.wait(MessageQueue.this.waitTimeout);
                                        if (MessageQueue.this.queue.isEmpty()) {
                                            // Clearing the field while the lock is held means any
                                            // concurrent enqueue either lands before the empty
                                            // check or sees null and starts a fresh thread.
                                            MessageQueue.this.consumerThread = null;
                                            return;
                                        }
                                    } catch (InterruptedException e) {
                                        MessageQueue.this.consumerThread = null;
                                        return;
                                    }
                                }
                                event = MessageQueue.this.queue.poll();
                            }
                            if (MessageQueue.this.consumer != null) {
                                MessageQueue.this.consumer.accept(event);
                            }
                        }
                    }
                };
                this.consumerThread.start();
            }
            queue.notify();
        }
    }


    static final class QueueBuilder<E> {
        Consumer<E> consumer;

        QueueBuilder() {
            this.consumer = null;
        }
    }
}
