// Plain stand-in for the AdMob SDK (an ad service, not rebuilt): told when an ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
