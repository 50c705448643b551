// Stand-in for the ad SDK's AdRequest (not the real SDK): only what utils/Ads.java calls. No ad
// network exists here, so test devices change nothing.
package com.google.ads;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public enum ErrorCode {
		NO_FILL
	}

	/**
	 * Records nothing, unlike the SDK's test-ad list.
	 */
	public void addTestDevice(String deviceId) {
	}
}
