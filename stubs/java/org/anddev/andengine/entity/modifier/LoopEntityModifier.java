/*
 * Stand-in of the AndEngine engine: runs another modifier a number of times over.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class LoopEntityModifier implements IEntityModifier {
	private final int mLoopCount;
	private final IEntityModifier mEntityModifier;
	private int mLoop;

	/**
	 * Both listeners are ignored here, unlike AndEngine, which reports loop and finish events to
	 * them.
	 */
	public LoopEntityModifier(final IEntityModifierListener pEntityModifierListener, final int pLoopCount,
			final ILoopEntityModifierListener pLoopEntityModifierListener, final IEntityModifier pEntityModifier) {
		this.mLoopCount = pLoopCount;
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (!this.isFinished()) {
			this.mEntityModifier.onUpdate(pSecondsElapsed, pEntity);
			if (this.mEntityModifier.isFinished() && ++this.mLoop < this.mLoopCount) {
				this.mEntityModifier.reset();
			}
		}
	}

	@Override
	public boolean isFinished() {
		return this.mLoop >= this.mLoopCount;
	}

	@Override
	public void reset() {
		this.mLoop = 0;
		this.mEntityModifier.reset();
	}

	public interface ILoopEntityModifierListener {
	}
}
