/*
 * Wraps a Gson JsonObject that subclasses can fill; toJsonString returns its text.
 */
package unnamed;

import com.google.gson.JsonObject;

public class JsonBean {
    protected JsonObject json = new JsonObject();

    public String toJsonString() {
        return json.toString();
    }
}
