// Plain stand-in for the AdColony SDK (an ad service, not rebuilt): a video for virtual currency; showing
// it plays nothing and reports a successful reward to the V4VC listeners.
package com.jirbo.adcolony;

import android.util.Log;

import java.util.ArrayList;

public class AdColonyV4VCAd {
	public boolean isReady() {
		return AdColony.configured;
	}

	public void show() {
		Log.i("AdColony", "video watched");
		for (AdColonyV4VCListener listener : new ArrayList<AdColonyV4VCListener>(AdColony.listeners)) {
			listener.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
		}
	}
}
