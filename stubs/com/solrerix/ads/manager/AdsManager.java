// Stand-in for the interstitial ad manager, which is not rebuilt here: no interstitial can be
// had, so each request reports an error and the caller closes the screen by itself.
package com.solrerix.ads.manager;

import android.app.Activity;

import com.solrerix.ads.InterstitialAdsListener;

public class AdsManager {

	public static void showAdsLeavingSettings(InterstitialAdsListener listener,
			Activity activity) {
		listener.onAdsError("stand-in", "no interstitial ad network here");
	}
}
