package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

/**
 * Groups playback intents; it adds no members to MviIntent.
 */
public interface PlaybackAction extends MviIntent {
}
