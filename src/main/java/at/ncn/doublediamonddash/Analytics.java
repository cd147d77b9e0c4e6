/*
 * Keeps one analytics tracker per TrackerName for the whole process. Each tracker is built on
 * first request from the tracking id string resource and then reused.
 */
package at.ncn.doublediamonddash;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application; hands out the analytics trackers, each created once.
 */
public class Analytics extends Application {

	public enum TrackerName {
		APP_TRACKER
	}

	private HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	public synchronized Tracker getTracker(TrackerName trackerId)
	{
		// Synchronized, so two threads asking at once cannot both build a tracker. Every key gets
		// a tracker for the same tracking id.
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id)));
		}
		return mTrackers.get(trackerId);
	}
}
