// Stand-in for the legacy Google ads SDK's AdRequest (a service that is not rebuilt): it keeps
// its network extras.
package com.google.ads;

import com.google.ads.mediation.admob.AdMobAdapterExtras;

public class AdRequest {
	private AdMobAdapterExtras extras;

	public void setNetworkExtras(AdMobAdapterExtras extras) {
		this.extras = extras;
	}
}
