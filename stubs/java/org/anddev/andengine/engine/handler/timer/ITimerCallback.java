package org.anddev.andengine.engine.handler.timer;

/**
 * Stand-in of the AndEngine engine: what a TimerHandler calls when its time has passed.
 */
public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
