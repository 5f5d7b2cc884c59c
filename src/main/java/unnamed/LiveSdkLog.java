/*
 * Static helpers that format a message with up to three name=value pairs and send it under one
 * fixed tag to the logger fetched once from LoggerFactory when the class loads. Every method does
 * nothing when that logger is null.
 */
package unnamed;

public class LiveSdkLog {

  private static final Logger logger = LoggerFactory.getInstance().getLogger();

  /**
   * Lets a null value print as the text null instead of throwing on toString.
   */
  private static String stringify(Object o) {
    return o == null ? "null" : o.toString();
  }

  public static void log(String message) {
    if (logger != null) {
      logger.log("KSLiveSDK", message);
    }
  }

  /**
   * Pairs follow the message after three spaces, so logValue("open", "id", 7) sends "open   id=7".
   */
  public static void logValue(String message, String name, Object value) {
    if (logger != null) {
      logger.log("KSLiveSDK", message + "   " + name + "=" + stringify(value));
    }
  }

  public static void logTwoValues(String message, String name1, Object value1, String name2, Object value2) {
    if (logger != null) {
      logger.log("KSLiveSDK", message + "   " + name1 + "=" + stringify(value1) + "   " + name2 + "=" + stringify(value2));
    }
  }

  public static void logThreeValues(String message, String name1, Object value1, String name2, Object value2, String name3, Object value3) {
    if (logger != null) {
      logger.log("KSLiveSDK", message + "   " + name1 + "=" + stringify(value1) + "   " + name2 + "=" + stringify(value2) + "   " + name3 + "=" + stringify(value3));
    }
  }

  /**
   * The throwable variants call logError instead of log and pass the throwable alongside the
   * formatted text.
   */
  public static void logTwoValuesWithThrowable(String message, String name1, Object value1, String name2, Object value2, Throwable throwable) {
    if (logger != null) {
      logger.logError("KSLiveSDK", message + "   " + name1 + "=" + stringify(value1) + "   " + name2 + "=" + stringify(value2), throwable);
    }
  }

  public static void logValueWithThrowable(String message, String name, Object value, Throwable throwable) {
    if (logger != null) {
      logger.logError("KSLiveSDK", message + "   " + name + "=" + stringify(value), throwable);
    }
  }

  public static void logWithThrowable(String message, Throwable throwable) {
    if (logger != null) {
      logger.logError("KSLiveSDK", message, throwable);
    }
  }
}
