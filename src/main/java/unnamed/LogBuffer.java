/*
 * Process-wide singleton that keeps the latest log lines, up to 1000, and uploads them as a single
 * text report. append records entries while the buffer is enabled and not paused, recycling the
 * oldest entry when full. scheduleFlush either uploads a full buffer on a work thread or sets a
 * flag so that the append that fills the buffer triggers the upload. paused is held during an
 * upload, so no entries are added or flushed until it finishes.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.obraren.sceneadsdk.base.ContextHolder;
import com.obraren.sceneadsdk.base.net.NetParams;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;

public class LogBuffer {

    private static final int MAX_QUEUE_SIZE = 1000; //最多存放1000条

    private static volatile LogBuffer instance;
    private volatile boolean paused = false;
    private volatile boolean flushWhenFull = false;
    private volatile boolean enabled = false;

    private volatile int logLevel = Log.WARN;

    DateFormat dateFormat = new SimpleDateFormat("MMdd HH:mm:ss.SSS");
    Date date = new Date();

    private Deque<LogEntry> entries = new ArrayDeque<>(MAX_QUEUE_SIZE);

    private LogBuffer() {
    }

    /**
     * Double-checked locking; instance is volatile, so other threads see a fully constructed
     * object.
     */
    public static LogBuffer getInstance() {
        if (instance == null) {
            synchronized (LogBuffer.class) {
                if (instance == null) {
                    instance = new LogBuffer();
                }
            }
        }
        return instance;
    }

    public void append(String tag, String logStr) {
        // Entries tagged "NetRequest" are never buffered.
        if (TextUtils.equals(tag, "NetRequest")) {
            return;
        }
        if (!enabled) {//阻断所有的日志埋点
            return;
        }
        if (paused) {
            return;
        }
        // A level below 1 empties the buffer instead of storing the entry.
        if (logLevel < 1) {
            entries.clear();
            return;
        }
        LogEntry entry = null;
        // At capacity the oldest entry is removed and reused for the new message, so the size
        // stays at 1000.
        if (entries.size() >= MAX_QUEUE_SIZE) {
            entry = entries.pollFirst();
        }
        if (entry == null) {
            entry = new LogEntry();
        }
        entry.setMessage(logStr);
        entry.setTimestamp(System.currentTimeMillis());
        entries.offerLast(entry);

        if (flushWhenFull && entries.size() >= MAX_QUEUE_SIZE) {
            scheduleFlush();
        }
    }

    public void scheduleFlush() {
        // Example: with 400 entries the upload is skipped and flushWhenFull is set. The append
        // that brings the count to 1000 then calls back here and uploads.
        if (!enabled || paused || logLevel <= 0 || entries.size() < MAX_QUEUE_SIZE) {
            if (!paused) {
                flushWhenFull = true;
            }
            return;
        }

        // Set before the hand-off so that appends stop while the worker drains the deque.
        paused = true;
        ThreadUtils.runOnWorkThread(() -> flushEntries());
    }

    /**
     * 打包日志
     */
    private void flushEntries() {
        // Report layout: the common request parameters, a blank line, then one line per entry
        // numbered from 1, each with its formatted time and message.
        int index = 1;
            StringBuilder sb = new StringBuilder();
            sb.append(NetParams.getCommonParams(ContextHolder.getContext()).toString());
            sb.append("\n");
            sb.append("\n");
            while (true) {
                LogEntry entry = entries.pollFirst();
                if (entry == null) {
                    break;
                }
                date.setTime(entry.getTimestamp());

                sb.append("No.");
                sb.append(index);
                sb.append(" ").append(dateFormat.format(date));
                sb.append(":   ");
                sb.append(entry.getMessage());
                sb.append("\n");
                index ++;
            }
            new LogUploadRequest(ContextHolder.getContext()).sendLog(sb, null, null);
            paused = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
