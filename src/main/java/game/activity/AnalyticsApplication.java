/*
 * Application subclass that builds one Google Analytics tracker from the trackingId resource on
 * first request and hands that same instance to every caller. The getter is synchronized, so
 * concurrent first calls create only one tracker.
 */
package game.activity;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import main.dopewars.R;

/**
 * The application: holds the one analytics tracker of the app.
 */
public class AnalyticsApplication extends Application {

	private Tracker tracker;

	public synchronized Tracker getDefaultTracker() {
		if (tracker == null) {
			tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.trackingId));
		}
		return tracker;
	}
}
