// Plain stand-in for the AdColony SDK (an ad service, not rebuilt): ready once configured; V4VC listeners
// stay registered until they are removed.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AdColony {
	static boolean configured;
	static final List<AdColonyV4VCListener> listeners = new ArrayList<AdColonyV4VCListener>();

	public static void configure(Activity activity, String options, String appId, String... zoneIds) {
		configured = true;
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		listeners.add(listener);
	}

	public static void removeV4VCListener(AdColonyV4VCListener listener) {
		listeners.remove(listener);
	}

	public static void resume(Activity activity) {
	}

	public static void pause() {
	}
}
