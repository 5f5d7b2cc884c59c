/*
 * A plain mutable holder for one text document's settings: font family, style, name, text,
 * justification, size, line height, tracking and a list of per-character font entries. Every value
 * is stored as given by its setter and returned unchanged by its getter, with no parsing, checks
 * or defaults.
 */
package unnamed;

import java.util.List;

public class DocumentData {
    private String fontFamily;
    private String style;
    private String name;
    private String text;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through the
     * getter.
     */
    private List<FontInfo> characters;
    private String justification;
    /**
     * Size, line height and tracking are kept as strings; callers must convert them to numbers
     * themselves.
     */
    private String size;
    private String lineHeight;
    private String tracking;

    public String getText() {
        return text;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getStyle() {
        return style;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCharacters(List<FontInfo> characters) {
        this.characters = characters;
    }

    public List<FontInfo> getCharacters() {
        return characters;
    }

    public void setJustification(String justification) {
        this.justification = justification;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getJustification() {
        return justification;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getTracking() {
        return tracking;
    }

    public void setLineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }

    public String getLineHeight() {
        return lineHeight;
    }

    public void setText(String text) {
        this.text = text;
    }
}
