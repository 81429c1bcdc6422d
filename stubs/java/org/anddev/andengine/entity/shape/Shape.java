/*
 * Stand-in of the AndEngine engine: an entity with a size, which can be touched and collide with
 * another shape when their bounds overlap.
 */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;

public abstract class Shape extends Entity implements ITouchArea {
	protected float mWidth;
	protected float mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/**
	 * Uses unscaled, unrotated bounds; AndEngine checks the transformed shapes.
	 */
	public boolean collidesWith(final Shape pOtherShape) {
		return this.mX < pOtherShape.mX + pOtherShape.mWidth && pOtherShape.mX < this.mX + this.mWidth
				&& this.mY < pOtherShape.mY + pOtherShape.mHeight && pOtherShape.mY < this.mY + this.mHeight;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return pX >= this.mX && pX <= this.mX + this.mWidth && pY >= this.mY && pY <= this.mY + this.mHeight;
	}
}
