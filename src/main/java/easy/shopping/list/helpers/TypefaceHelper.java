package easy.shopping.list.helpers;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads the light and medium Roboto fonts from the app's assets. Each call creates a new Typeface,
 * because nothing is cached.
 */
public class TypefaceHelper {

	Context mContext;

	public TypefaceHelper(Context context) {

		mContext = context;
	}

	public Typeface getRobotoLightTypeFace() {
		return Typeface.createFromAsset(mContext.getAssets(),
				"fonts/Roboto-Light.ttf");
	}

	public Typeface getRobotoMediumTypeFace() {
		return Typeface.createFromAsset(
				mContext.getAssets(), "fonts/Roboto-Medium.ttf");
	}
}
