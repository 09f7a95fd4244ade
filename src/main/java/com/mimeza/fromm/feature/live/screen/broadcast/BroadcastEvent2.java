/*
 * Marker interface that puts broadcast-screen events under the MVI intent type.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface BroadcastEvent2 extends MviIntent {
}
