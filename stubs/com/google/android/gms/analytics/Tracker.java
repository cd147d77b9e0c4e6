// Plain stand-in for Google Analytics (an analytics service, not rebuilt): logs each hit it is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private final String trackingId;
	private String screenName;

	Tracker(String id) {
		trackingId = id;
	}

	public void setScreenName(String name) {
		screenName = name;
	}

	public void send(Map<String, String> hit) {
		Log.i("Analytics", trackingId + " on " + screenName + ": " + hit);
	}
}
