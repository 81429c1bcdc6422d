/*
 * Stand-in of the AndEngine engine: a texture source read from an asset image, sized by that
 * image. A missing asset fails.
 */
package org.anddev.andengine.opengl.texture.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetTextureSource implements ITextureSource {
	private final Context mContext;
	private final String mAssetPath;
	private final int mWidth;
	private final int mHeight;

	public AssetTextureSource(final Context pContext, final String pAssetPath) {
		this.mContext = pContext;
		this.mAssetPath = pAssetPath;
		final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inJustDecodeBounds = true;
		this.decode(decodeOptions);
		this.mWidth = decodeOptions.outWidth;
		this.mHeight = decodeOptions.outHeight;
	}

	private Bitmap decode(final BitmapFactory.Options pDecodeOptions) {
		try (InputStream in = this.mContext.getAssets().open(this.mAssetPath)) {
			return BitmapFactory.decodeStream(in, null, pDecodeOptions);
		} catch (final IOException e) {
			// A missing or unreadable asset throws here, while AndEngine logs the error and goes
			// on with a zero size or a null bitmap.
			throw new IllegalArgumentException("Failed loading the asset " + this.mAssetPath, e);
		}
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public Bitmap onLoadBitmap() {
		return this.decode(null);
	}

	@Override
	public AssetTextureSource clone() {
		return new AssetTextureSource(this.mContext, this.mAssetPath);
	}
}
