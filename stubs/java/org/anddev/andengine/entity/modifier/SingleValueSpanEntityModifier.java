/*
 * Stand-in of the AndEngine engine: moves one value of an entity from a start to an end over a
 * duration.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public abstract class SingleValueSpanEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;
	private float mSecondsElapsed;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue) {
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	protected abstract void onSetValue(Entity pEntity, float pValue);

	@Override
	public void onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (!this.isFinished()) {
			this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
			this.onSetValue(pEntity, this.mFromValue + (this.mToValue - this.mFromValue) * this.mSecondsElapsed / this.mDuration);
		}
	}

	@Override
	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
	}
}
