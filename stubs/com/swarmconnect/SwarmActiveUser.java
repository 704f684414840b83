// Stand-in for the Swarm service's logged-in user: the local user of this device.
package com.swarmconnect;

public class SwarmActiveUser {
}
