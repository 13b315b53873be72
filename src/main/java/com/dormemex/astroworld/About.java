/*
 * Shows a full-screen about page with a banner ad and a tappable image that opens a market details
 * page through an ACTION_VIEW intent. The activity registers itself as the banner's listener, but
 * every callback is empty or returns a fixed value. Flurry sessions bracket each visible period,
 * opened in onStart and closed in onStop.
 */
package com.dormemex.astroworld;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

public class About extends Activity implements MobclixAdViewListener {

	private MobclixMMABannerXLAdView adview_banner;
	/**
	 * Market URI that is parsed and opened when the image is tapped.
	 */
	private String Url = "market://details?id=com.example.clockapp";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these two calls stay ahead
		// of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.about);

		// The cast assumes the layout's ad view is this banner type; otherwise a
		// ClassCastException is thrown here.
		adview_banner = (MobclixMMABannerXLAdView) findViewById(R.id.ad);
		adview_banner.addMobclixAdViewListener(this);

		ImageView img = (ImageView) findViewById(R.id.astroworld_image);
		img.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				FlurryAgent.onEvent("AstroWorld Clicked");
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(Url));
				startActivity(browserIntent);
			}
		});
	}

	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "FLURRY_API_KEY_ABOUT");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.v("", "activity onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v("", "activity onRestart");
	}

	@Override
	public void onAdClick(MobclixAdView arg0) {
	}

	@Override
	public void onCustomAdTouchThrough(MobclixAdView arg0, String arg1) {
	}

	@Override
	public void onFailedLoad(MobclixAdView arg0, int arg1) {
	}

	/**
	 * Returns false whatever allocation code arrives.
	 */
	@Override
	public boolean onOpenAllocationLoad(MobclixAdView arg0, int arg1) {
		return false;
	}

	@Override
	public void onSuccessfulLoad(MobclixAdView arg0) {
	}

	/**
	 * keywords and query both return null, so the listener supplies neither.
	 */
	@Override
	public String keywords() {
		return null;
	}

	@Override
	public String query() {
		return null;
	}
}
