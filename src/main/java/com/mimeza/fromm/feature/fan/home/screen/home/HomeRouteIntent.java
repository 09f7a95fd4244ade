package com.mimeza.fromm.feature.fan.home.screen.home;

/**
 * Branch of HomeMviIntent; it declares no members of its own.
 */
public interface HomeRouteIntent extends HomeMviIntent {
}
