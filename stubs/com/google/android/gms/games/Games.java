// Plain stand-in for Google Play Games (a sign-in and leaderboard service, not rebuilt): its entry points.
package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.Leaderboards;

public class Games {
	public static final Leaderboards Leaderboards = new Leaderboards();
}
