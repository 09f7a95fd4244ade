/*
 * Marker type extending MviIntent for broadcast screen intents.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface BroadcastIntent extends MviIntent {
}
