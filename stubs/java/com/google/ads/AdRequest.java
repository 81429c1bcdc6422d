/*
 * Stand-in of the AdMob SDK: a request for a banner ad.
 */
package com.google.ads;

public class AdRequest {
	private boolean mTesting;

	public void setTesting(final boolean pTesting) {
		this.mTesting = pTesting;
	}

	boolean isTesting() {
		return this.mTesting;
	}
}
