/*
 * Typed get and save wrappers over one private SharedPreferences file named by path. Each save
 * uses commit, which writes synchronously on the calling thread; only remove returns the commit
 * result, and the save methods discard it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
	private SharedPreferences prefs;
	
	public SharedPrefs(Context context, String path) {
		prefs = context.getSharedPreferences(path, Context.MODE_PRIVATE);
	}
	
	public void saveString(String key, String value) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(key, value);
		edit.commit();
	}
	
	/**
	 * In the typed getters an absent key reads as an empty string, false or zero, so use contains
	 * to tell an unset key from a stored default.
	 */
	public String getString(String key) {
		return prefs.getString(key, "");
	}
	
	public void saveBoolean(String key, boolean value) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
	
	public boolean remove(String key){
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(key);
        return edit.commit();
    }
	
	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}
	/**
	 * Lets the caller choose the fallback, for example true when a key has never been written.
	 */
	public boolean getBooleanOrDefault(String key, boolean defValue){
		return prefs.getBoolean(key, defValue);
	}
	
	public boolean contains(String key){
        return prefs.contains(key);
    }

	public void saveInt(String key, int value) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(key, value);
		edit.commit();
	}

	public int getInt(String key) {
		return prefs.getInt(key, 0);
	}
	
	public void saveFloat(String key, float value) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putFloat(key, value);
		edit.commit();
	}

	public float getFloat(String key) {
		return prefs.getFloat(key, 0);
	}

	public void saveLong(String key, long value) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putLong(key, value);
		edit.commit();
	}

	public long getLong(String key) {
		return prefs.getLong(key, 0);
	}
	
}
