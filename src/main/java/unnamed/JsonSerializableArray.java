package unnamed;

/**
 * A JsonSerializable that also carries the monitor codes it is meant for.
 */
public interface JsonSerializableArray extends JsonSerializable {
    /**
     * These codes travel beside the JSON, as in IDownloadAidlMonitorDepend's getMonitorCodes.
     */
    int[] getCodes();
}
