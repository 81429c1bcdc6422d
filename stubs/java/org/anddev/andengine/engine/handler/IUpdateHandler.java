/*
 * Stand-in of the AndEngine engine: something ticked on every update of the engine or a scene.
 */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
