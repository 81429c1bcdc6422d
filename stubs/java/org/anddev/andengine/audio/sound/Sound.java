/*
 * Stand-in of the AndEngine engine: a sound effect. There is no audio output, so nothing is heard.
 */
package org.anddev.andengine.audio.sound;

public class Sound {

	public void play() {
	}
}
