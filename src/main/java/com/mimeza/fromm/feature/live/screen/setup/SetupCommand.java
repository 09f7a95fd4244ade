package com.mimeza.fromm.feature.live.screen.setup;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

/**
 * Groups setup commands: the actions the setup screen hands SetupViewModel.
 */
public interface SetupCommand extends MviIntent, com.mimeza.fromm.core.architecture.mvi.MviAction {
}
