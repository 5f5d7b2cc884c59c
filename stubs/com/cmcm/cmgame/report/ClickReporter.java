// Stand-in for the cmgame mini-game SDK (not served): the recommended-game report, recorded nowhere.
package com.cmcm.cmgame.report;

import java.util.List;

public class ClickReporter {

    private static final ClickReporter INSTANCE = new ClickReporter();

    public static ClickReporter getInstance() {
        return INSTANCE;
    }

    public void report(String gameId, List<String> typeTags, String from, String sourceName, String pageName,
                       int position, int cardType) {
    }
}
