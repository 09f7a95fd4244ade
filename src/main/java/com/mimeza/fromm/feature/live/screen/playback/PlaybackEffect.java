/*
 * Marker for playback one-shot effects, typed as both MVI intent and MVI effect.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.MviEffect;
import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface PlaybackEffect extends MviIntent, MviEffect {
}
