/*
 * Receives an event as an int percentage, two strings and a JSON object through one callback.
 */
package unnamed;

import org.json.JSONObject;

public interface EventListener {
    void onEvent(int percent, String t, String error, JSONObject json);
}
