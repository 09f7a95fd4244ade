package com.mimeza.fromm.feature.fan.home.screen.home;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

/**
 * Common parent of HomeScreenIntent, HomeRouteIntent and HomeViewIntent; it extends MviAction.
 */
public interface HomeMviIntent extends MviAction {
}
