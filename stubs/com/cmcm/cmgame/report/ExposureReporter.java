// Stand-in for the cmgame mini-game SDK (not served): the game-card exposure report, recorded nowhere.
package com.cmcm.cmgame.report;

import java.util.List;

public class ExposureReporter {

    public void report(String gameName, int position, int cardType, String typeTags, String sourceName,
                       int row, int column, int sourceId, int moduleId) {
    }

    public static String formatTypeTags(List<String> typeTags) {
        return typeTags == null ? "" : String.join(",", typeTags);
    }
}
