package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

/**
 * Parses the legacy report text "key1=value1&key2=value2" into values.
 */
public final class ContentValuesParser {

    public static ContentValues parse(String data) {
        ContentValues values = new ContentValues();
        if (TextUtils.isEmpty(data)) {
            return values;
        }
        for (String pair : data.split("&")) {
            int index = pair.indexOf('=');
            // index > 0 skips pairs without '=' or with an empty key: "a=1&=2&b" gives only a=1. A
            // later duplicate key overwrites an earlier one.
            if (index > 0) {
                values.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        return values;
    }
}
