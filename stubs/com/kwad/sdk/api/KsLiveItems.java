// Stand-in for the Kuaishou ad SDK (not served): the data of its live items, read from the classpath resource kuaishou/live_items.json.
package com.kwad.sdk.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The data file is a JSON object of live stream id to that live item's config: its link code ("linkCode"), its switches
 * ("liveEcEnabled", "liveEcOpenEnabled", "moreOptionEnabled") and its shop's goods ("goods": itemId,
 * itemTitle, price, sequence, picUrl, playbackUrl, itemDetailUrl, isIntroducing). A live item the file
 * does not name, or no file, gets an empty config: every switch off, no goods.
 */
public class KsLiveItems {

    private static final String RESOURCE = "kuaishou/live_items.json";

    public static JSONObject get(String liveStreamId) {
        try (InputStream in = KsLiveItems.class.getClassLoader().getResourceAsStream(RESOURCE)) {
            if (in == null) {
                return new JSONObject();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            JSONObject item = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).optJSONObject(liveStreamId);
            return item == null ? new JSONObject() : item;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        }
    }
}
