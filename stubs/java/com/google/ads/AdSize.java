package com.google.ads;

/**
 * Stand-in of the AdMob SDK: the size of a banner.
 */
public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
