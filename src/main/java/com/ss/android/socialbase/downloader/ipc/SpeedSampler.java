package com.ss.android.socialbase.downloader.ipc;

/**
 * Samples form a chain from the newest (head) back through prev, used to estimate speed from
 * (time, bytes) pairs.
 */
public class SpeedSampler {

    private static class Node {
        long time;
        long bytes;
        Node next;
        Node prev;
    }

    private Node head;
    private Node freeList;

    private int poolCount;
    private int maxPoolSize = 10;

    public boolean addSample(long time, long downloadBytes){
        synchronized (this){
            Node head = this.head;
            if (head != null) {
                // Samples that go back in time or bytes are rejected.
                if (time < head.time || downloadBytes < head.bytes) {
                    return false;
                }

                Node prev = head.prev;
                // A new node is kept only once bytes exceed the node before head by at least 1000.
                // Otherwise head is overwritten. With prev at 0 and head at 500, 800 replaces
                // head, while 1200 appends.
                boolean consecutiveSample = prev == null || (downloadBytes - prev.bytes) >= 1000;

                if (!consecutiveSample) {
                    // the previous sample is less than 1000 apart: reuse the head to record this sample
                    head.time = time;
                    head.bytes = downloadBytes;
                    return true;
                }
            }

            Node node = obtainNode();
            node.time = time;
            node.bytes = downloadBytes;

            if (head != null) {
                node.prev = head;
                head.next = node;
            }
            this.head = node;
            return true;
        }

    }

    public long averageSpeed(long oldDownloadBytes, long downloadBytes){
        synchronized (this){
            Node head = this.head;
            if (head == null) {
                return -1;
            }
            Node node = findNearestNode(oldDownloadBytes);
            if (node == null) {
                return -1;
            }

            long deltaTime = head.time - node.time;
            long deltaBytes = downloadBytes - node.bytes;
            // The result is bytes per unit of time, truncated. For example, 2000 bytes over 500
            // gives 4. The result is -1 when no reference sample exists or no time has elapsed.
            if (deltaTime > 0 && deltaBytes > 0) return deltaBytes / deltaTime;
            return -1;
        }

    }

    /**
     * Every allocation is counted. Once maxPoolSize is reached, a freeList node is reused if one
     * exists, otherwise the oldest sample in the chain is reused.
     */
    private Node obtainNode() {
        if (poolCount >= maxPoolSize) {
            Node freeList = this.freeList;
            if (freeList != null) {
                Node next = freeList.next;
                freeList.next = null;
                this.freeList = next;
                if (next != null) {
                    next.prev = null;
                }
                return freeList;
            }
            Node head = this.head;
            if (head != null && head.prev != null) {
                Node oldest = head;
                while (oldest.prev != null) {
                    oldest = oldest.prev;
                }
                oldest.next.prev = null;
                oldest.next = null;
                return oldest;
            }
        }
        poolCount++;
        return new Node();
    }

    /**
     * Finds the newest sample with bytes at or below the target and returns it or its successor,
     * whichever is closer. Ties go to the successor. If no sample is that low, the oldest is
     * returned. If head is that low, null is returned.
     */
    private Node findNearestNode(long oldDownloadBytes) {
        Node larger = head;
        Node lower = null;
        while (larger != null && larger.bytes > oldDownloadBytes) {
            lower = larger;
            larger = larger.prev;
        }
        if (larger != null && lower != null && larger != lower) {
            long delta1 = oldDownloadBytes - larger.bytes;
            long delta2 = lower.bytes - oldDownloadBytes;

            return delta1 < delta2 ? larger : lower;
        } else {
            return lower;
        }
    }
}
