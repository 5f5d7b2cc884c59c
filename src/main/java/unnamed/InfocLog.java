/*
 * Routes debug text and errors to logcat. While debugEnabled is set, it also turns exceptions into
 * error rows queued through InfocReporter, with a per-process cap.
 */
package unnamed;

import android.content.ContentValues;
import android.util.Log;

import com.cm.base.infoc.base.InfocReporter;
import com.cm.base.infoc.data.ReportRow;
import com.cm.base.infoc.data.ReportMode;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class InfocLog {
    /**
     * When false, debug, error and errorWithPid print nothing, and reportError only writes to
     * logcat.
     */
    public static boolean debugEnabled;

    public static void debug(String msg) {
        if (debugEnabled) {
            Log.d("infoc_log", msg);
        }
    }

    public static void error(String msg) {
        if (debugEnabled) {
            if (ReporterConfig.isReporterInitialized()) {
                // Throwing makes the caller stop at the failing step, so serialize and the
                // uploader constructor abort instead of returning.
                throw new RuntimeException(msg);
            } else {
                Log.e("infoc_log", msg);
            }
        }
    }

    public static void errorWithPid(String msg) {
        if (debugEnabled) {
            int pid = android.os.Process.myPid();
            int tid = android.os.Process.myTid();
            Log.e("infoc_log", msg + "   PID:" + pid + " TID:" + tid);
        }
    }

    public static void logException(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.fillInStackTrace().printStackTrace(pw);
        String errorMsg = sw.toString();
        reportError(errorMsg);
    }

    /**
     * With debug on and reporting not CLOSED, each message is queued as row 6 of table "85".
     * Counts 0 through 10 pass, so at most 11 rows are queued and later messages are dropped.
     */
    public static void reportError(String errorMsg) {
        if (!debugEnabled) {
            Log.e("infoc_log", errorMsg);
        } else if (ReporterConfig.getReportState() != ReportMode.CLOSED) {
            // 避免大量上报报错信息
            if (errorCount <= 10) {
                // 上报错误日志
                ContentValues item = new ContentValues();
                item.put("err_code", 0);
                item.put("msg", errorMsg);
                ReportRow row = new ReportRow();
                row.rowId = 6;
                row.tableName = "85";
                row.contentValues = item;
                InfocReporter.getInstance().enqueue(row);
                errorCount++;
            }
        }
    }

    /**
     * Counts queued error rows for the whole process. Nothing resets it.
     */
    private static int errorCount = 0;
}
