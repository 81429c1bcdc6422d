/*
 * Stand-in of the AdMob SDK: the size of a banner.
 */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
