/*
 * Stand-in of the AndEngine engine: the engine's music manager. There is no audio output to manage.
 */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
