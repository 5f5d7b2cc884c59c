/*
 * A read-only font description; the no-argument constructor leaves all three fields null.
 */
package unnamed;

public class FontInfo {
    private String family;
    private String name;
    private String style;

    public FontInfo() {
    }

    /**
     * The arguments run name, family, style, which differs from the field order.
     */
    public FontInfo(String name, String family, String style) {
        this.name = name;
        this.family = family;
        this.style = style;
    }

    public String getFamily() {
        return family;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }
}
