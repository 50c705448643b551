// Stand-in for the ad SDK's Ad type (not the real SDK): only what utils/Ads.java calls.
package com.google.ads;

public interface Ad {
}
