/*
 * Stand-in of the AndEngine engine: the engine's sound manager. There is no audio output to manage.
 */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
