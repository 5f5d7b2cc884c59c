/*
 * Records a log entry's metadata when it is built: time, thread id, process id and the caller's
 * file and line. Message text is collected through append and printed after a bracketed header.
 * The constructor calls captureCaller, so the header always shows where the builder was created.
 * getHeader, getContent and toString all read that captured state and never change it.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogBuilder {

  private static final String LOG_SEPARATOR = " ";
  private int pid;
  private int lineNumber;
  private String fileName;
  private String tag = null;
  private String module = "HA";
  private int level = 0;
  private long timestamp = 0L;
  private long threadId = 0L;
  private int stackDepth = 0;
  private final StringBuilder content = new StringBuilder();

  /**
   * stackDepth indexes the current thread's stack trace, so it must match how many frames lie
   * between the logging call and this constructor. A null module keeps the default "HA".
   */
  LogBuilder(int stackDepth, String tag, int level, String module) {
    this.stackDepth = stackDepth;
    this.tag = tag;
    this.level = level;
    this.module = module != null ? module : this.module;
    this.captureCaller();

  }

  // Records time, thread, process and the source position found at stackDepth.
  private LogBuilder captureCaller() {
    timestamp = System.currentTimeMillis();
    Thread thread = Thread.currentThread();
    threadId = thread.getId();
    pid = android.os.Process.myPid();

    StackTraceElement[] stackTrace = thread.getStackTrace();
    // If the stack is shorter than stackDepth, fileName stays null and lineNumber stays 0, and the
    // header shows "null:0".
    if (stackTrace.length > stackDepth) {
      StackTraceElement caller = stackTrace[stackDepth];
      fileName = caller.getFileName();
      lineNumber = caller.getLineNumber();
    }

    return this;
  }

  private StringBuilder appendHeader(StringBuilder sb) {
    // A new formatter is made on each call using the default locale. Example output: "[<time>
    // <level>/net/HA 1234:5 Foo.java:42]".
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    sb.append('[')
        .append(sdf.format(timestamp))
        .append(LOG_SEPARATOR)
        .append(LogUtil.getLevelName(level))
        .append('/')
        .append(tag)
        .append('/')
        .append(module)
        .append(LOG_SEPARATOR)
        .append(pid)
        .append(':')
        .append(threadId)
        .append(LOG_SEPARATOR)
        .append(fileName)
        .append(':')
        .append(lineNumber)
        .append(']');
    return sb;
  }

  private StringBuilder appendContent(StringBuilder sb) {
    // The content always starts with one space, so getContent returns " " even when nothing was
    // appended.
    sb.append(LOG_SEPARATOR).append(content.toString());
    return sb;
  }

  /**
   * StringBuilder.append(Object) writes a null argument as "null".
   */
  public <T> LogBuilder append(T obj) {
    this.content.append(obj);
    return this;
  }

  public String getHeader() {
    StringBuilder sb = new StringBuilder();
    this.appendHeader(sb);
    return sb.toString();
  }

  public String getContent() {
    StringBuilder sb = new StringBuilder();
    this.appendContent(sb);
    return sb.toString();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(4096);
    this.appendHeader(sb);
    this.appendContent(sb);

    return sb.toString();
  }
}
