// Plain stand-in for the AdMob SDK (an ad service, not rebuilt): the banner, a grey strip that logs its load.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdMob", "banner loaded for test devices " + request.testDevices);
	}
}
