package com.mimeza.fromm.feature.live.screen.setup;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

/**
 * Groups setup commands; it adds no members to MviIntent.
 */
public interface SetupCommand extends MviIntent {
}
