/*
 * Logging sink with a plain message form and one that carries a Throwable.
 */
package unnamed;

public interface Logger
{
    //比较简单的日志输出
    void log(String tag, String msg);

    //附加异常信息的日志输出
    void logError(String tag, String msg, Throwable throwable);
}
