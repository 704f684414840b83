// Stand-in for the Swarm service's login manager: holds the listeners that Swarm.init tells.
package com.swarmconnect;

import java.util.ArrayList;
import java.util.List;

import com.swarmconnect.delegates.SwarmLoginListener;

public class SwarmLoginManager {

	static final List<SwarmLoginListener> listeners = new ArrayList<SwarmLoginListener>();

	public static void addLoginListener(SwarmLoginListener listener) {
		listeners.add(listener);
	}

	public static void removeLoginListener(SwarmLoginListener listener) {
		listeners.remove(listener);
	}
}
