/*
 * Applies and toggles the light or dark theme stored under the theme preference, falling back to
 * light when none is saved.
 */
package easy.shopping.list.utils;

import android.content.Context;

import easy.shopping.list.R;

public class Themes {
	public static void setUpTheme(Context mContext) {
		String theme = SavedPrefs.getSavedPrefs("theme", mContext);
		if (theme.equalsIgnoreCase("light")) {
			mContext.setTheme(R.style.LightTheme);
		}
		if (theme.equalsIgnoreCase("dark")) {
			mContext.setTheme(R.style.DarkTheme);
		}
	}

	public static void switchTheme(Context mContext) {
		String theme = SavedPrefs.getSavedPrefs("theme", mContext);
		if (theme.equalsIgnoreCase("light")) {
			SavedPrefs.setSavedPrefs("theme", "dark", mContext);
		}
		// Tests the value read before the write above, so a light theme turns dark once instead of
		// flipping back; any other stored value is left unchanged.
		if (theme.equalsIgnoreCase("dark")) {
			SavedPrefs.setSavedPrefs("theme", "light", mContext);
		}
	}
}
