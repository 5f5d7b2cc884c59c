// Stand-in for the cmgame mini-game SDK (not served): the quit dialog's report, recorded nowhere.
package com.cmcm.cmgame.report;

public class ReportHelper {

    public void report(byte action, byte mode, String value) {
    }
}
