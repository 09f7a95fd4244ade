package com.mimeza.fromm.feature.fan.home.screen.home;

/**
 * Branch of HomeMviIntent that OnClickBanner implements.
 */
public interface HomeViewIntent extends HomeMviIntent {
}
