/*
 * Stand-in of the AndEngine engine: logs errors under the engine's tag.
 */
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {

	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", "Error", pThrowable);
	}
}
