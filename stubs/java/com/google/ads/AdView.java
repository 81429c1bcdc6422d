/*
 * Stand-in of the AdMob SDK: an empty banner view. No ad service is reached; a request is logged.
 */
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

	public AdView(final Activity pActivity, final AdSize pAdSize, final String pPublisherId) {
		super(pActivity);
	}

	public void loadAd(final AdRequest pAdRequest) {
		Log.i("AdView", "Banner ad requested" + (pAdRequest.isTesting() ? " in test mode" : ""));
	}
}
