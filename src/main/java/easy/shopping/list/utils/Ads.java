package easy.shopping.list.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import easy.shopping.list.R;

public class Ads {
	/**
	 * The context must be an Activity whose layout holds adMobWrapper. Any exception, including a
	 * failed cast or a missing wrapper, is swallowed, so the screen carries on without ads.
	 */
	public static void requestAds(final Context mContext) {
		try {
			// Create an ad.
			AdView adView = new AdView((Activity) mContext, AdSize.BANNER,
					"YOUR_AD_UNIT_ID");

			// Add the AdView to the view hierarchy.

			final LinearLayout adMobWrapper = ((Activity) mContext)
					.findViewById(R.id.adMobWrapper);

			// Add the adView to it
			adMobWrapper.addView(adView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			// Initiate a generic request to load it with an ad.
			AdRequest adReq = new AdRequest();
			// Requests from the emulator and the listed test device receive test ads.
			adReq.addTestDevice(AdRequest.TEST_EMULATOR);
			adReq.addTestDevice("YOUR_TEST_DEVICE_ID");
			adView.loadAd(adReq);

			// The listener is attached after loadAd is called. The wrapper's visibility follows
			// whether an ad arrived.
			adView.setAdListener(new AdListener() {

				@Override
				public void onPresentScreen(Ad ad) {
				}

				@Override
				public void onLeaveApplication(Ad ad) {
				}

				@Override
				public void onDismissScreen(Ad ad) {
				}

				@Override
				public void onReceiveAd(Ad ad) {
					// Show the Ad view
					setAdVisible(true, mContext);
				}

				@Override
				public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
					// Hide the ad view if no ads were found
					setAdVisible(false, mContext);
				}
			});
		} catch (Exception e) {

		}
	}

	/**
	 * Hides the wrapper with GONE so it takes no layout space when no ad is shown.
	 */
	private static void setAdVisible(boolean show, Context mContext) {
		final View v = ((Activity) mContext)
				.findViewById(R.id.adMobWrapper);
		v.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
