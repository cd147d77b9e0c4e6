// Plain stand-in for Google Play services (a sign-in service, not rebuilt): a client that is connected
// once sign-in has run.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean connected;

	public void connect() {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}
}
