/*
 * Empty marker interface placing theme state values under MviIntent; DispatchStateCallback casts
 * its values to concrete subtypes.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface ThemeState extends MviIntent {
}
