// Plain stand-in for the Play Games base activity (a sign-in service, not rebuilt): an Activity with a
// GameHelper that signs in only when the user asks.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
	private final GameHelper helper = new GameHelper(this);

	public GameHelper getGameHelper() {
		return helper;
	}

	protected GoogleApiClient getApiClient() {
		return helper.getApiClient();
	}

	protected void beginUserInitiatedSignIn() {
		helper.beginUserInitiatedSignIn();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
