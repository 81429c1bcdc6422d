/*
 * Stand-in of the AndEngine engine: how a texture is filtered when drawn. Nothing is drawn here.
 */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * All three options are alike here, unlike AndEngine, where they set different filters.
	 */
	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
