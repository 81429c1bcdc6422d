/*
 * Stand-in of the AndEngine engine: would draw each loaded font's glyphs onto its texture; there is
 * no renderer here, so loading a font has nothing left to do.
 */
package org.anddev.andengine.opengl.font;

public class FontManager {

	public void loadFont(final Font pFont) {
	}
}
