// Plain stand-in for the Play Games sign-in helper (a sign-in service, not rebuilt): no automatic
// sign-in; a sign-in the user asks for connects the client and succeeds.
package com.google.example.games.basegameutils;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	private final BaseGameActivity activity;
	private final GoogleApiClient client = new GoogleApiClient();

	GameHelper(BaseGameActivity gameActivity) {
		activity = gameActivity;
	}

	// This stand-in never signs in by itself, whatever the limit.
	public void setMaxAutoSignInAttempts(int max) {
	}

	GoogleApiClient getApiClient() {
		return client;
	}

	void beginUserInitiatedSignIn() {
		client.connect();
		activity.onSignInSucceeded();
	}
}
