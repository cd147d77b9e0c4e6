// Plain stand-in for Google Play Games (a leaderboard service, not rebuilt): logs submitted scores and
// names the board to show in the intent that opens it.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class Leaderboards {
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		Log.i("PlayGames", "submitted " + score + " to " + leaderboardId);
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra("leaderboard", leaderboardId);
	}
}
