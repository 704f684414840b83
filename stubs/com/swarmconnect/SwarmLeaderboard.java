// Stand-in for the Swarm leaderboard service: keeps each submission in memory and prints it.
package com.swarmconnect;

import java.util.ArrayList;
import java.util.List;

public class SwarmLeaderboard {

	/** Each submission as {leaderboardId, score}, oldest first. */
	public static final List<int[]> submissions = new ArrayList<int[]>();

	public static void submitScoreAndShowLeaderboard(int leaderboardId, int score) {
		submissions.add(new int[] { leaderboardId, score });
		System.out.println("Leaderboard " + leaderboardId + ": score " + score + " submitted");
	}
}
