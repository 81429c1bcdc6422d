package org.anddev.andengine.audio.music;

/**
 * Stand-in of the AndEngine engine: the engine's music manager. There is no audio output to manage.
 */
public class MusicManager {
}
