// Plain stand-in for the Facebook SDK's app events (an analytics service, not rebuilt): logs activation.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
	public static void activateApp(Context context) {
		Log.i("AppEvents", "app activated");
	}

	public static void deactivateApp(Context context) {
		Log.i("AppEvents", "app deactivated");
	}
}
