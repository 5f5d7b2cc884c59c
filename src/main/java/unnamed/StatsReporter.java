/*
 * Reports a statistic as a type string, an int code and JSON data.
 */
package unnamed;

import org.json.JSONObject;

public interface StatsReporter {
    void report(String type, int code, JSONObject data);
}
