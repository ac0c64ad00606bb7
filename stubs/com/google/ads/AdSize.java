// Stand-in for the legacy Google ads SDK's AdSize (a service that is not rebuilt).
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
