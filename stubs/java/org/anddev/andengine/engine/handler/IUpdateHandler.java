package org.anddev.andengine.engine.handler;

/**
 * Stand-in of the AndEngine engine: something ticked on every update of the engine or a scene.
 */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
