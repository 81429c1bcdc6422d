/*
 * Stand-in of the AndEngine engine: a texture and the sources placed on it. Each source must fit
 * within the texture; loading a texture loads its sources' bitmaps (there is no GPU to hand them
 * to).
 */
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.source.ITextureSource;

public class Texture {
	private final int mWidth;
	private final int mHeight;
	private final ArrayList<ITextureSource> mTextureSources = new ArrayList<ITextureSource>();

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void addTextureSource(final ITextureSource pTextureSource, final int pTexturePositionX, final int pTexturePositionY) {
		// Negative positions pass this check here, unlike AndEngine, which rejects them.
		if (pTexturePositionX + pTextureSource.getWidth() > this.mWidth || pTexturePositionY + pTextureSource.getHeight() > this.mHeight) {
			throw new IllegalArgumentException("Texture source does not fit into the " + this.mWidth + "x" + this.mHeight + " texture");
		}
		this.mTextureSources.add(pTextureSource);
	}

	void load() {
		for (final ITextureSource textureSource : this.mTextureSources) {
			textureSource.onLoadBitmap().recycle();
		}
	}
}
