/*
 * Stand-in of the Airpush push-ad SDK: no ad service is reached; it logs that push ads started.
 */
package com.airpush.android;

import android.content.Context;
import android.util.Log;

public class Airpush {

	public Airpush(final Context pContext, final String pAppId, final String pApiKey, final boolean pTestMode) {
		Log.i("Airpush", "Push ads started for app " + pAppId + (pTestMode ? " in test mode" : ""));
	}
}
