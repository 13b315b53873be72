/*
 * Stand-in for the old Google Analytics tracker SDK, which no registry serves: the calls the app
 * makes, each only logged.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {

	private static final String TAG = "GoogleAnalyticsTracker";

	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public void start(String accountId, int dispatchPeriod, Context context) {
		Log.v(TAG, "start " + accountId + " every " + dispatchPeriod + " s");
	}

	public void trackPageView(String page) {
		Log.v(TAG, "page " + page);
	}

	public void trackEvent(String category, String action, String label, int value) {
		Log.v(TAG, "event " + category + " / " + action + " / " + label + " / " + value);
	}

	public void stop() {
		Log.v(TAG, "stop");
	}
}
