package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.MviEffect;
import com.mimeza.fromm.core.architecture.mvi.MviIntent;

/**
 * What the broadcast view model tells its screen once (an MviEffect).
 */
public interface BroadcastEffect extends MviIntent, MviEffect {
}
