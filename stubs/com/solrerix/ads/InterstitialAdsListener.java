// Stand-in for the interstitial ad library's listener, which is not rebuilt here.
package com.solrerix.ads;

public interface InterstitialAdsListener {

	void onAdsStart();

	void onAdsEnd();

	void onAdsError(String networkName, String errorMessage);
}
