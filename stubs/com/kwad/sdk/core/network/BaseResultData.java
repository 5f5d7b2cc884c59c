// Stand-in for the closed Kuaishou content SDK (not served): the base of the SDK's parsed results.
package com.kwad.sdk.core.network;

import org.json.JSONObject;

public class BaseResultData {

    public void parseJson(JSONObject json) {
    }
}
