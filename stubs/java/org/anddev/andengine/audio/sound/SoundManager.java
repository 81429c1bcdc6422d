package org.anddev.andengine.audio.sound;

/**
 * Stand-in of the AndEngine engine: the engine's sound manager. There is no audio output to manage.
 */
public class SoundManager {
}
