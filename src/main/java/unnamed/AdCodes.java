/*
 * Holds fixed string codes as public constants. The six ordinal-named codes share one private
 * value, and fourAltCode is the same string as fourCode.
 */
package unnamed;

public class AdCodes {
    private static final String privateCode = "000000";

    public static final String threeCode = "3";

    public static final String fourCode = "4";

    public static final String fourAltCode = AdCodes.fourCode;

    public static final String sixCode = "6";

    /**
     * All six of these codes hold privateCode, so an equals check against any one of them matches
     * all six.
     */
    public static final String primaryCode = privateCode;
    public static final String secondaryCode = privateCode;
    public static final String tertiaryCode = privateCode;
    public static final String quaternaryCode = privateCode;
    public static final String quinaryCode = privateCode;
    public static final String senaryCode = privateCode;

    public static final String positionCode = "40017";
}
