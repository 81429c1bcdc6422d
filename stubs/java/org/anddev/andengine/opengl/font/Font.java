/*
 * Stand-in of the AndEngine engine: a typeface at a size and colour, drawn onto a texture. Nothing
 * is drawn here.
 */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {

	/**
	 * Every argument is dropped here, unlike AndEngine, which keeps them to draw the glyphs.
	 */
	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
	}
}
