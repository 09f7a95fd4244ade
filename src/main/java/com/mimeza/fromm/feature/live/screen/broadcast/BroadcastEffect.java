package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

/**
 * Marker type that declares nothing beyond MviIntent.
 */
public interface BroadcastEffect extends MviIntent {
}
