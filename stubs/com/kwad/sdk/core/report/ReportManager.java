// Stand-in for the closed Kuaishou content SDK (not served): the report queue; records nothing.
package com.kwad.sdk.core.report;

public class ReportManager {

    public static void report(ReportAction action) {
    }
}
