package easy.shopping.list.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SavedPrefs {
	/**
	 * The theme key defaults to "light" when unset. Any other key defaults to an empty string.
	 */
	public static String getSavedPrefs(String flag, Context mContext) {
		SharedPreferences sharedPreferenceQuran = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		String theme = "";
		if (flag.equalsIgnoreCase("theme"))
			theme = "light";
		return sharedPreferenceQuran.getString(flag, theme);
	}

	public static void setSavedPrefs(String flag, String value, Context mContext) {
		SharedPreferences sharedPreferenceQuran = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor prefsEditor = sharedPreferenceQuran.edit();
		prefsEditor.putString(flag, value);
		// The write is committed synchronously, so a read made straight after sees the new value.
		prefsEditor.commit();
	}
}
