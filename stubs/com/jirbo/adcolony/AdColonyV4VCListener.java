// Plain stand-in for the AdColony SDK (an ad service, not rebuilt): told of a video's reward.
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
	void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
