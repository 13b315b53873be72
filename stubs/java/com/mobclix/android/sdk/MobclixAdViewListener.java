/*
 * Stand-in for the Mobclix ad SDK, which no registry serves: the callbacks the app's screens
 * implement.
 */
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {

	void onAdClick(MobclixAdView adView);

	void onCustomAdTouchThrough(MobclixAdView adView, String adName);

	void onFailedLoad(MobclixAdView adView, int errorCode);

	boolean onOpenAllocationLoad(MobclixAdView adView, int requestingCode);

	void onSuccessfulLoad(MobclixAdView adView);

	String keywords();

	String query();
}
