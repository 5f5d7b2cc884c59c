package unnamed;

import org.json.JSONObject;

/**
 * Writes its values into a JSON object or renders them as a JSON string.
 */
public interface JsonSerializable {
    /**
     * fillJson adds values to an object it is given, while toJsonString renders on its own.
     */
    void fillJson(JSONObject obj);
    String toJsonString();
}
