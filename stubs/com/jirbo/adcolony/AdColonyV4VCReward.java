// Plain stand-in for the AdColony SDK (an ad service, not rebuilt): whether a video was watched to the end.
package com.jirbo.adcolony;

public class AdColonyV4VCReward {
	private final boolean success;

	AdColonyV4VCReward(boolean watched) {
		success = watched;
	}

	public boolean success() {
		return success;
	}
}
