/*
 * Stand-in of the AndEngine engine: loads textures.
 */
package org.anddev.andengine.opengl.texture;

public class TextureManager {

	/**
	 * This loads at once, unlike AndEngine, which queues the texture for the GL thread.
	 */
	public void loadTexture(final Texture pTexture) {
		pTexture.load();
	}

	public void loadTextures(final Texture... pTextures) {
		for (final Texture texture : pTextures) {
			texture.load();
		}
	}
}
