/*
 * Maps a numeric ad network platform id to a short network name, returning null for any id other
 * than 3, 1, 6 or 8.
 */
package unnamed;

public class AdPlatformNames {

    public static String getPlatformName(int platformId) {
        if (platformId == 3) {
            return "GDT";
        }
        if (platformId == 1) {
            return "CSJ";
        }
        if (platformId == 6) {
            return "baidu";
        }
        if (platformId == 8) {
            return "Sigmob";
        }

        return null;
    }
}
