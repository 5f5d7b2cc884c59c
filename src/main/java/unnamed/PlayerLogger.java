package unnamed;

import android.content.Context;

/**
 * Receives the live player's log lines and passes them to the SDK logger.
 */
public class PlayerLogger {
  public static void log(Context context, String message) {
    Logger logger = LoggerFactory.getInstance().getLogger();
    // Lines are dropped while no logger is set; they go out under the tag KSLivePlayer.
    if (logger != null) {
      logger.log("KSLivePlayer", message);
    }
  }
}
