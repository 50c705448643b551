/*
 * Reads and writes string values in the app's default SharedPreferences, one key at a time.
 */
package easy.shopping.list.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SavedPrefs {
	public static String getSavedPrefs(String key, Context mContext) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		String defaultValue = "";
		// Only the theme key, matched ignoring case, falls back to light; any other missing key
		// returns an empty string.
		if (key.equalsIgnoreCase("theme"))
			defaultValue = "light";
		return sharedPreferences.getString(key, defaultValue);
	}

	public static void setSavedPrefs(String key, String value, Context mContext) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
		prefsEditor.putString(key, value);
		prefsEditor.commit();
	}
}
