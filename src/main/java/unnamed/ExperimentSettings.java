/*
 * Gives typed access to download settings, where a per-task JSON config can override the global
 * remote config and single keys can be blocked by the global "disabled_task_keys" object. Plain
 * getters use a key from the task config when it is there and not blocked, and otherwise use the
 * global config. getBoolean reads "bugfix" flags instead: first the task's bugfix object and its
 * "default", then the global bugfix object and its "default", then the caller's default. Instances
 * are found by task id or by config identity, through a one-entry lastUsed fast path and a
 * 16-entry LRU cache. load() must run again for changes in the global config to take effect.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperimentSettings {

    private static boolean taskSettingDisabled;
    private static JSONObject disabledTaskKeys;
    private static JSONObject bugfixOverrides;
    private static Boolean defaultBugfix;

    private final JSONObject config;
    private final JSONObject bugfixJson;
    private final Boolean defaultBugfixValue;
    private int configId;

    /**
     * Maps task ids to settings; every access locks on the cache itself.
     */
    private static final com.ss.android.socialbase.downloader.ipc.LruCache<Integer, ExperimentSettings> cacheById =
            new com.ss.android.socialbase.downloader.ipc.LruCache<>(16, 16);
    /**
     * One-entry fast path checked without a lock before the LRU cache.
     */
    private static ExperimentSettings lastUsed;
    /**
     * DEFAULT has no task config, so every getter on it uses the global settings; it is created
     * before the static block runs load().
     */
    private static final ExperimentSettings DEFAULT = new ExperimentSettings(null);

    static {
        load();
    }

    public static void load() {
        JSONObject global = com.ss.android.socialbase.downloader.downloader.DownloadComponentManager.getRemoteConfigJson();
        // When disable_task_setting is 1, task configs are ignored and task lookups return
        // DEFAULT.
        taskSettingDisabled = global.optInt("disable_task_setting", 0) == 1;
        disabledTaskKeys = global.optJSONObject("disabled_task_keys");

        JSONObject bugfix = global.optJSONObject("bugfix");
        Boolean bugfixDefault = null;
        // A null default means no default was given, so the lookup moves on to the next level
        // instead of returning false.
        if (bugfix != null && bugfix.has("default")) {
            bugfixDefault = bugfix.optInt("default", 0) == 1;
        }
        bugfixOverrides = bugfix;
        defaultBugfix = bugfixDefault;
    }

    private ExperimentSettings(JSONObject config) {
        this.config = config;
        JSONObject bugfix = null;
        Boolean bugfixDefault = null;
        // Example: task config {"bugfix":{"default":1}} with no blocked keys gives bugfixDefault
        // true, so getBoolean("x") returns true for any key the object does not list.
        if (config != null && !isDisabled("bugfix")) {
            bugfix = config.optJSONObject("bugfix");
            if (bugfix != null && bugfix.has("default") && !isDisabled("default")) {
                bugfixDefault = bugfix.optInt("default", 0) == 1;
            }
        }
        this.bugfixJson = bugfix;
        this.defaultBugfixValue = bugfixDefault;
    }

    public static JSONObject getGlobalSettings() {
        return com.ss.android.socialbase.downloader.downloader.DownloadComponentManager.getRemoteConfigJson();
    }

    public static void setBugfixOverride(String key, boolean value) {
        try {
            if (bugfixOverrides == null) {
                bugfixOverrides = new JSONObject();
            }
            // Stored as 1 or 0 so getBoolean's optInt(...) == 1 check reads it; when a global
            // bugfix object was loaded, the value goes into that object, and the next load()
            // replaces it.
            bugfixOverrides.put(key, value ? 1 : 0);
        } catch (JSONException e) {
            // ignore
        }
    }

    public static ExperimentSettings getDefault() {
        return DEFAULT;
    }

    public static ExperimentSettings getById(int id) {
        return resolve(id, null);
    }

    public static ExperimentSettings getByTask(DownloadInfo info) {
        if (info == null) {
            return DEFAULT;
        }
        return resolve(info.getId(), info);
    }

    private static ExperimentSettings resolve(int id, DownloadInfo info) {
        ExperimentSettings prev = lastUsed;
        // The cached instance is reused only when it was last resolved for the same id.
        if (prev != null && prev.configId == id) {
            return prev;
        }
        ExperimentSettings result;
        synchronized (cacheById) {
            result = cacheById.get(id);
        }
        if (result == null) {
            // With a DownloadInfo at hand its settings string is parsed directly; with only an id,
            // the task is looked up in the download store.
            result = info == null ? loadForId(id) : parseTaskConfig(info);
            synchronized (cacheById) {
                cacheById.put(id, result);
            }
        }
        // configId is also set on the shared DEFAULT instance, so it holds the id most recently
        // resolved to it.
        result.configId = id;
        lastUsed = result;
        return result;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        JSONObject bugfix = this.bugfixJson;
        // A blocked key skips the task's bugfix object, including its default, and goes on to the
        // global overrides.
        if (bugfix != null && !isDisabled(key)) {
            if (this.bugfixJson.has(key)) {
                return this.bugfixJson.optInt(key, defaultValue ? 1 : 0) == 1;
            }
            Boolean def = this.defaultBugfixValue;
            if (def != null) {
                return def;
            }
        }
        if (bugfixOverrides != null) {
            if (bugfixOverrides.has(key)) {
                return bugfixOverrides.optInt(key, defaultValue ? 1 : 0) == 1;
            }
            Boolean overrideDefault = defaultBugfix;
            if (overrideDefault != null) {
                return overrideDefault;
            }
        }
        return defaultValue;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        // Example: a task config {"retry":3} with "retry" not blocked gives getInt("retry") = 3;
        // if "retry" is blocked, the global value is returned, or 0 if the global config has none.
        if (config != null && config.has(key) && !isDisabled(key)) {
            return config.optInt(key, defaultValue);
        }
        return getGlobalSettings().optInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        if (config != null && config.has(key) && !isDisabled(key)) {
            return config.optLong(key, defaultValue);
        }
        return getGlobalSettings().optLong(key, defaultValue);
    }

    public double getDouble(String key, double defaultValue) {
        if (config != null && config.has(key) && !isDisabled(key)) {
            return config.optDouble(key, defaultValue);
        }
        return getGlobalSettings().optDouble(key, defaultValue);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        if (config != null && config.has(key) && !isDisabled(key)) {
            return config.optString(key, defaultValue);
        }
        return getGlobalSettings().optString(key, defaultValue);
    }

    public JSONObject getJsonObject(String key) {
        if (config != null && config.has(key) && !isDisabled(key)) {
            return config.optJSONObject(key);
        }
        return getGlobalSettings().optJSONObject(key);
    }

    public JSONArray getJsonArray(String key) {
        if (config != null && config.has(key) && !isDisabled(key)) {
            return config.optJSONArray(key);
        }
        return getGlobalSettings().optJSONArray(key);
    }

    public static boolean isDisabled(String key) {
        // Only a value of 1 blocks a key; a missing key or any other value leaves it enabled.
        return disabledTaskKeys != null && disabledTaskKeys.optInt(key, 0) == 1;
    }

    public static ExperimentSettings fromConfig(JSONObject json) {
        // Configs are compared by reference, not by content, so an equal but separate JSONObject
        // gives a new instance.
        if (json == null || json == getGlobalSettings() || taskSettingDisabled) {
            return DEFAULT;
        }
        ExperimentSettings prev = lastUsed;
        if (prev != null && prev.config == json) {
            return prev;
        }
        synchronized (cacheById) {
            for (ExperimentSettings existing : cacheById.values()) {
                if (existing.config == json) {
                    lastUsed = existing;
                    return existing;
                }
            }
        }
        // An instance made here is not put in the cache; bindConfig does that under a task id.
        ExperimentSettings created = new ExperimentSettings(json);
        lastUsed = created;
        return created;
    }

    public static void bindConfig(int id, JSONObject json) {
        if (json == null || json == getGlobalSettings() || taskSettingDisabled) {
            return;
        }
        synchronized (cacheById) {
            ExperimentSettings target = lastUsed;
            // Looks for an existing instance built on this same config object, so one config
            // shares one instance and gets the new id.
            if (target == null || target.config != json) {
                target = null;
                for (ExperimentSettings existing : cacheById.values()) {
                    if (existing.config == json) {
                        target = existing;
                        target.configId = id;
                        break;
                    }
                }
                if (target == null) {
                    target = new ExperimentSettings(json);
                    target.configId = id;
                }
                lastUsed = target;
            } else {
                target.configId = id;
            }
            // The id now maps to the instance for this config, replacing any earlier entry for
            // that id.
            cacheById.put(id, target);
        }
    }

    public static void evict(int id) {
        ExperimentSettings prev = lastUsed;
        // lastUsed is cleared too, or the fast path in resolve would keep returning the evicted
        // entry.
        if (prev != null && prev.configId == id) {
            lastUsed = null;
        }
        synchronized (cacheById) {
            cacheById.remove(id);
        }
    }

    private static ExperimentSettings loadForId(int id) {
        if (taskSettingDisabled) {
            return DEFAULT;
        }
        Context context = com.ss.android.socialbase.downloader.downloader.DownloadComponentManager.getAppContext();
        // Without an app context or a stored task, the lookup falls back to DEFAULT.
        if (context != null) {
            DownloadInfo info = com.ss.android.socialbase.downloader.downloader.DownloadComponentManager.getDownloadStore().getDownloadInfo(id);
            if (info != null) {
                return parseTaskConfig(info);
            }
        }
        return DEFAULT;
    }

    private static ExperimentSettings parseTaskConfig(DownloadInfo info) {
        if (taskSettingDisabled) {
            return DEFAULT;
        }
        try {
            String raw = info.getDownloadSettingString();
            // An empty settings string gives DEFAULT; malformed JSON is printed and also gives
            // DEFAULT.
            if (!TextUtils.isEmpty(raw)) {
                JSONObject json = new JSONObject(raw);
                return new ExperimentSettings(json);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return DEFAULT;
    }
}
