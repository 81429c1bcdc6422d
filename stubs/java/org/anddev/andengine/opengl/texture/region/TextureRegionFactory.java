/*
 * Stand-in of the AndEngine engine: places a source on a texture and gives its region, sized by
 * the source.
 */
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.opengl.texture.source.ITextureSource;

public class TextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath,
			final int pTexturePositionX, final int pTexturePositionY) {
		return createFromSource(pTexture, new AssetTextureSource(pContext, sAssetBasePath + pAssetPath), pTexturePositionX, pTexturePositionY);
	}

	public static TextureRegion createFromSource(final Texture pTexture, final ITextureSource pTextureSource,
			final int pTexturePositionX, final int pTexturePositionY) {
		pTexture.addTextureSource(pTextureSource, pTexturePositionX, pTexturePositionY);
		// Unlike AndEngine's, this region records no texture or position, only the source's size.
		return new TextureRegion(pTextureSource.getWidth(), pTextureSource.getHeight());
	}
}
