// Stand-in for the Swarm sign-in service: init logs a local user in at once, with no server.
package com.swarmconnect;

import android.content.Context;

import com.swarmconnect.delegates.SwarmLoginListener;

public class Swarm {

	private static boolean loggedIn;

	/**
	 * Context, appId and appKey are all ignored here.
	 */
	public static void init(Context context, int appId, String appKey) {
		for (SwarmLoginListener listener : SwarmLoginManager.listeners) {
			listener.loginStarted();
		}
		loggedIn = true;
		SwarmActiveUser user = new SwarmActiveUser();
		for (SwarmLoginListener listener : SwarmLoginManager.listeners) {
			listener.userLoggedIn(user);
		}
	}

	public static boolean isLoggedIn() {
		return loggedIn;
	}
}
