/*
 * Stand-in for the Flurry analytics SDK, which no registry serves: the calls the app makes, each
 * only logged.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.v(TAG, "session started by " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.v(TAG, "session ended by " + context.getClass().getSimpleName());
	}

	public static void onEvent(String eventId) {
		Log.v(TAG, "event " + eventId);
	}
}
