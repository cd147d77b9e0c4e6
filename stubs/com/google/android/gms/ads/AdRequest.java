// Plain stand-in for the AdMob SDK (an ad service, not rebuilt): an ad request naming its test devices.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	final List<String> testDevices;

	private AdRequest(List<String> devices) {
		testDevices = devices;
	}

	public static class Builder {
		private final List<String> devices = new ArrayList<String>();

		public Builder addTestDevice(String deviceId) {
			devices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(devices);
		}
	}
}
