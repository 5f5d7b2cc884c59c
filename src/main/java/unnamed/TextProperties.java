/*
 * Holds a font's name, family and style, fixed at construction. It also keeps a map of free-form
 * string extras added through putExtra.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class TextProperties {
    private String fontName;
    private String fontFamily;
    private String fontStyle;
    private Map<String, String> extras = new HashMap<>();

    public TextProperties() {
    }

    public TextProperties(String fontName, String fontFamily, String fontStyle) {
        this.fontName = fontName;
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
    }

    public String getFontName() {
        return fontName;
    }

    /**
     * Keys that are null or empty are silently dropped, while null values are stored. A repeated
     * key replaces the earlier value.
     */
    public void putExtra(String key, String value) {
        if (key == null || TextUtils.isEmpty(key)) return;
        extras.put(key, value);
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    /**
     * Returns the live map, not a copy, so changes made through it skip putExtra's key check.
     */
    public final Map<String, String> getExtras() {
        return extras;
    }
}
