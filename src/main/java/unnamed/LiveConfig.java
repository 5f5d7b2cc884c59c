package unnamed;

/**
 * Live player switches handed to LoggerFactory and passed on as the player's options.
 */
public class LiveConfig {
  /**
   * These are fixed at construction with no setters, so a change needs a new LiveConfig.
   */
  private final boolean weakNetworkHintEnabled;
  private final boolean alarmReportEnabled;
  private final boolean catchUpEnabled;

  public LiveConfig(boolean weakNetworkHintEnabled, boolean alarmReportEnabled, boolean catchUpEnabled) {
    this.weakNetworkHintEnabled = weakNetworkHintEnabled;
    this.alarmReportEnabled = alarmReportEnabled;
    this.catchUpEnabled = catchUpEnabled;
  }

  public boolean isWeakNetworkHintEnabled() {
    return weakNetworkHintEnabled;
  }

  public boolean isAlarmReportEnabled() {
    return alarmReportEnabled;
  }

  public boolean isCatchUpEnabled() {
    return catchUpEnabled;
  }
}
