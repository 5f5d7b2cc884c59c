package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A crash event waiting to be stored: run() appends it to the events kept under its tag in the
 * app's log prefs.
 */
public class CrashEvent implements CrashEventSink {

    private final Context context;
    private final String tag;
    private final String eventId;
    private final String content;
    private final long time;

    public CrashEvent(Context context, String tag, String eventId, String content, long time) {
        this.context = context;
        this.tag = tag;
        this.eventId = eventId;
        this.content = content;
        this.time = time;
    }

    @Override
    public void run() {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences prefs = PrefsUtil.getLogPrefs(context);
            // A tag's events are kept as one JSON array string. A missing key starts from an empty
            // array.
            JSONArray events = new JSONArray(prefs.getString(tag, "[]"));
            JSONObject event = new JSONObject();
            event.put("eventId", eventId);
            event.put("content", content);
            event.put("time", time);
            events.put(event);
            // commit writes synchronously, so the event is stored when run() returns. Any failure,
            // including stored text that does not parse, is only printed.
            prefs.edit().putString(tag, events.toString()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
