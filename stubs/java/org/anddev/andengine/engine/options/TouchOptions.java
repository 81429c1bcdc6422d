package org.anddev.andengine.engine.options;

/**
 * Stand-in of the AndEngine engine: touch options. Touches always run on the update thread here,
 * since the engine updates on the main thread.
 */
public class TouchOptions {

	public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		return this;
	}
}
