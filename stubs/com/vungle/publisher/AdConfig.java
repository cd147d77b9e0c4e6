// Plain stand-in for the Vungle SDK (an ad service, not rebuilt): how an ad is played.
package com.vungle.publisher;

public class AdConfig {
	boolean incentivized;

	public void setIncentivized(boolean isIncentivized) {
		incentivized = isIncentivized;
	}
}
