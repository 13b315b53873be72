/*
 * Stand-in for the Mobclix ad SDK, which no registry serves: the banner that the layouts inflate
 * as @+id/ad, empty.
 */
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class MobclixMMABannerXLAdView extends MobclixAdView {

	public MobclixMMABannerXLAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
