/*
 * Reads an InputStream on a pooled background thread and hands its data to a consumer through two
 * linked lists of ReadBuffer objects. The reader task takes a free buffer, fills it and appends it
 * to the consume queue, while read() takes filled buffers off that queue and recycle() returns
 * them to the read queue for reuse. Each queue has its own lock, and each side moves a whole queue
 * out in one step, then hands those buffers out one by one without locking. At most maxBuffers
 * buffers are ever created, so a slow consumer makes the reader wait. close() stops the reader,
 * and read() turns the reader's end into a BaseException once no filled buffers are left.
 */
package unnamed;

import android.os.Process;

import com.ss.android.socialbase.downloader.exception.BaseException;

import java.io.InputStream;
import java.util.concurrent.Future;

public class AsyncStreamReader implements ChunkReader {

    /**
     * Filled buffers already moved out of the consume queue; it is used without a lock, so read()
     * must be called from one thread at a time.
     */
    private com.ss.android.socialbase.downloader.segment.ReadBuffer consumeCache;
    private final int bufferSize;
    private final int maxBuffers;
    private final InputStream stream;
    private final Object readLock = new Object();
    private com.ss.android.socialbase.downloader.segment.ReadBuffer readQueueHead;
    private com.ss.android.socialbase.downloader.segment.ReadBuffer readQueueTail;
    private com.ss.android.socialbase.downloader.segment.ReadBuffer recycledHead;
    /**
     * Counts every buffer ever created and is never decreased, so the pool never grows past
     * maxBuffers.
     */
    private int allocatedCount;
    private volatile boolean closed;
    private final Object consumeLock = new Object();
    private com.ss.android.socialbase.downloader.segment.ReadBuffer consumeQueueHead;
    private com.ss.android.socialbase.downloader.segment.ReadBuffer consumeQueueTail;
    private volatile boolean readerDone;
    /**
     * Holds the failure that ended the reader loop, including ReaderClosedException after close();
     * it stays null when the stream simply ended.
     */
    private volatile Throwable readerError;
    private volatile Future readerFuture;

    private final Runnable readerTask = new Runnable() {
        @Override
        public void run() {
            // Runs the reader at Android's background priority (nice value 10).
            Process.setThreadPriority(10);
            while (true) {
                try {
                    final com.ss.android.socialbase.downloader.segment.ReadBuffer buffer = takeFreeBuffer();
                    // A read may fill fewer bytes than data.length; size keeps the count, or -1 at
                    // end of stream.
                    final int bytesRead = stream.read(buffer.data);
                    buffer.size = bytesRead;

                    // The end-of-stream buffer (size -1) is queued too, so the consumer sees the
                    // end as data before read() starts throwing.
                    enqueueConsume(buffer);

                    if (bytesRead == -1) {
                        break;
                    }
                } catch (Throwable error) {
                    readerError = error;
                    error.printStackTrace();
                    break;
                }
            }

            // readerDone is set under consumeLock and notified, so a consumer waiting on an empty
            // queue wakes and reaches throwReaderError instead of waiting forever.
            synchronized (consumeLock) {
                readerDone = true;
                consumeLock.notify();
            }
            // The reader thread closes the stream itself, after both a normal end and a failure.
            com.ss.android.socialbase.downloader.segment.StreamReaderUtils.closeQuietly(stream);
        }
    };

    public AsyncStreamReader(InputStream inputStream, int buffSize, int maxBufferSize) throws Throwable {
        this.stream = inputStream;
        this.bufferSize = buffSize;

        // The pool size is clamped to 1..64: a request of 0 becomes 1 and a request of 100 becomes
        // 64.
        if (maxBufferSize < 1) {
            maxBufferSize = 1;
        }
        if (maxBufferSize > 64) {
            maxBufferSize = 64;
        }
        this.maxBuffers = maxBufferSize;

        // The reader starts in the constructor, so data is read before the first read() call, and
        // a failed submit is thrown from the constructor.
        startReader();
    }

    @Override
    public com.ss.android.socialbase.downloader.segment.ReadBuffer read() throws BaseException, InterruptedException {
        return takeReadBuffer();
    }

    @Override
    public void recycle(com.ss.android.socialbase.downloader.segment.ReadBuffer buffer) {
        enqueueRead(buffer);
    }

    @Override
    public void close() {
        // Wakes a reader waiting for a free buffer. It then throws ReaderClosedException, which
        // throwReaderError reports as 1068.
        synchronized (readLock) {
            closed = true;
            readLock.notify();
        }
        Future readFuture = readerFuture;
        if (readFuture != null) {
            try {
                // cancel(true) interrupts the reader thread if it is running; a wait in
                // takeFreeBuffer then throws InterruptedException, which the reader keeps as
                // readerError.
                readFuture.cancel(true);
            } catch (Throwable ignore) {
            }
            readerFuture = null;
        }
    }

    private void startReader() throws Throwable {
        readerFuture = com.ss.android.socialbase.downloader.downloader.DownloadComponentManager.getChunkExecutor().submit(readerTask);
    }

    private com.ss.android.socialbase.downloader.segment.ReadBuffer takeFreeBuffer() throws com.ss.android.socialbase.downloader.segment.ReaderClosedException, InterruptedException {
        // recycled buffers already taken over from the shared queue are used by the reader thread only
        com.ss.android.socialbase.downloader.segment.ReadBuffer candidate = recycledHead;
        // Buffers left from the last batch are used first, but closed is still checked so a closed
        // reader stops at once.
        if (candidate != null) {
            if (closed) {
                throw new com.ss.android.socialbase.downloader.segment.ReaderClosedException("");
            }
            recycledHead = candidate.next;
            candidate.next = null;
            return candidate;
        }

        synchronized (readLock) {
            if (closed) {
                throw new com.ss.android.socialbase.downloader.segment.ReaderClosedException("");
            }

            candidate = readQueueHead;
            // Buffers are created lazily: only when nothing has been recycled and the pool is
            // still below maxBuffers.
            if (candidate == null && allocatedCount < maxBuffers) {
                allocatedCount++;
                return new com.ss.android.socialbase.downloader.segment.ReadBuffer(bufferSize);
            }

            // The loop checks again after each wake, so a spurious wakeup or a close() both lead
            // to the right outcome.
            while (candidate == null) {
                readLock.wait();
                if (closed) {
                    throw new com.ss.android.socialbase.downloader.segment.ReaderClosedException("");
                }
                candidate = readQueueHead;
            }

            // take the whole queue; the rest is kept in recycledHead
            recycledHead = candidate.next;
            readQueueHead = null;
            readQueueTail = null;
            candidate.next = null;
            return candidate;
        }
    }

    private void enqueueRead(com.ss.android.socialbase.downloader.segment.ReadBuffer buffer) {
        synchronized (readLock) {
            com.ss.android.socialbase.downloader.segment.ReadBuffer tail = readQueueTail;
            // Only the empty-to-non-empty change needs a notify, because the reader waits only
            // while readQueueHead is null.
            if (tail == null) {
                readQueueHead = buffer;
                readQueueTail = buffer;
                readLock.notify();
            } else {
                tail.next = buffer;
                readQueueTail = buffer;
            }
        }
    }

    private com.ss.android.socialbase.downloader.segment.ReadBuffer takeReadBuffer() throws BaseException, InterruptedException {
        com.ss.android.socialbase.downloader.segment.ReadBuffer head = consumeCache;
        if (head != null) {
            consumeCache = head.next;
            head.next = null;
            return head;
        }

        synchronized (consumeLock) {
            head = consumeQueueHead;
            // readerDone is checked before each wait, and it is set under the same lock, so a
            // consumer never waits after the reader's last notify.
            while (head == null) {
                if (readerDone) {
                    throwReaderError();
                }
                consumeLock.wait();
                head = consumeQueueHead;
            }

            // take the whole queue; the rest is kept in consumeCache
            consumeCache = head.next;
            head.next = null;
            consumeQueueHead = null;
            consumeQueueTail = null;
            return head;
        }
    }

    private void enqueueConsume(com.ss.android.socialbase.downloader.segment.ReadBuffer buffer) {
        synchronized (consumeLock) {
            com.ss.android.socialbase.downloader.segment.ReadBuffer tail = consumeQueueTail;
            if (tail == null) {
                consumeQueueHead = buffer;
                consumeQueueTail = buffer;
                consumeLock.notify();
            } else {
                tail.next = buffer;
                consumeQueueTail = buffer;
            }
        }
    }

    /**
     * Never returns normally. A closed reader gives 1068. Any other error is passed to rethrowAsBaseException
     * first, and if that returns, 1069 is thrown.
     */
    private void throwReaderError() throws BaseException {
        Throwable error = readerError;
        if (error != null) {
            if (error instanceof com.ss.android.socialbase.downloader.segment.ReaderClosedException) {
                throw new BaseException(1068, "async reader closed!");
            }
            com.ss.android.socialbase.downloader.segment.StreamReaderUtils.rethrowAsBaseException(error, "async_read");
        }
        throw new BaseException(1069, "async reader terminated!");
    }
}
