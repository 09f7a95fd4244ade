/*
 * Marker interface that puts playback-screen events under the MVI intent type.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface PlaybackEvent2 extends MviIntent {
}
