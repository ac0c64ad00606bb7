// Stand-in for the legacy Google ads SDK's AdMobAdapterExtras (a service that is not rebuilt).
package com.google.ads.mediation.admob;

import java.util.HashMap;

public class AdMobAdapterExtras {
	private final HashMap<String, Object> extras = new HashMap<String, Object>();

	public AdMobAdapterExtras addExtra(String key, Object value) {
		extras.put(key, value);
		return this;
	}
}
