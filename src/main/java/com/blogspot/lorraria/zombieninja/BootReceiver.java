/*
 * Handles any broadcast it receives by constructing an Airpush object from the given context,
 * keeping no state.
 */
package com.blogspot.lorraria.zombieninja;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.airpush.android.Airpush;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The object is never stored, so only what its constructor does has any effect.
		new Airpush(context, "YOUR_APP_ID", "YOUR_API_KEY", false);
		
	}

}
