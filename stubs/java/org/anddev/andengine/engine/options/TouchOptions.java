/*
 * Stand-in of the AndEngine engine: touch options. Touches always run on the update thread here,
 * since the engine updates on the main thread.
 */
package org.anddev.andengine.engine.options;

public class TouchOptions {

	public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		return this;
	}
}
