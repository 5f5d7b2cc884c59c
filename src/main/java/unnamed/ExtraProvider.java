/*
 * Supplies extra data as a JSON object through a single getter.
 */
package unnamed;

import org.json.JSONObject;

public interface ExtraProvider {
    JSONObject getExtras();
}
