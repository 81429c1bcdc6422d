/*
 * Stand-in of the AndEngine engine: something that changes an entity over time, on each update of
 * the entity it is registered with.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public interface IEntityModifier {
	void onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();

	void reset();

	interface IEntityModifierListener {
	}
}
