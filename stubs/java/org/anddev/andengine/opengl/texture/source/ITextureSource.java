/*
 * Stand-in of the AndEngine engine: where a texture's bitmap comes from.
 */
package org.anddev.andengine.opengl.texture.source;

import android.graphics.Bitmap;

public interface ITextureSource {
	int getWidth();

	int getHeight();

	Bitmap onLoadBitmap();

	ITextureSource clone();
}
