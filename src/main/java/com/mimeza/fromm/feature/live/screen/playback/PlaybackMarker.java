/*
 * Empty marker interface with no members; a type joins this group only by implementing it.
 */
package com.mimeza.fromm.feature.live.screen.playback;

public interface PlaybackMarker {
}
