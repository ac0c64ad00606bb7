// Stand-in for the Flurry analytics SDK (a service that is not rebuilt): it keeps whether a
// session is open and sends nothing.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
	private static boolean sessionOpen;

	public static void onStartSession(Context context, String apiKey) {
		sessionOpen = true;
	}

	public static void onEndSession(Context context) {
		sessionOpen = false;
	}

	public static boolean isSessionOpen() {
		return sessionOpen;
	}
}
