package com.mimeza.fromm.feature.fan.home.screen.home;

/**
 * Branch of HomeMviIntent alongside HomeRouteIntent and HomeViewIntent; it declares nothing.
 */
public interface HomeScreenIntent extends HomeMviIntent {
}
