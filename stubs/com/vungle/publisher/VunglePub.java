// Plain stand-in for the Vungle SDK (an ad service, not rebuilt): playable once initialised; playing an ad
// shows nothing and reports a completed view to the event listeners.
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

public class VunglePub {
	private static final VunglePub instance = new VunglePub();
	private static final int VIDEO_MILLIS = 15000;

	private boolean initialised;
	private EventListener[] listeners = {};

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
		initialised = true;
	}

	public boolean isAdPlayable() {
		return initialised;
	}

	public void setEventListeners(EventListener... eventListeners) {
		listeners = eventListeners;
	}

	public void playAd(AdConfig config) {
		Log.i("Vungle", "video watched, incentivized " + config.incentivized);
		for (EventListener listener : listeners) {
			listener.onAdStart();
			listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
			listener.onAdEnd(false);
		}
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
