/*
 * Stand-in of the AndEngine engine: how the view is sized to the screen. The stand-in has no
 * renderer, so the view keeps the size its layout gives it.
 */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
