// Stand-in for the ad SDK's AdSize (not the real SDK): only what utils/Ads.java calls.
package com.google.ads;

public class AdSize {
	/**
	 * Carries no dimensions, unlike the SDK's 320x50 banner.
	 */
	public static final AdSize BANNER = new AdSize();
}
