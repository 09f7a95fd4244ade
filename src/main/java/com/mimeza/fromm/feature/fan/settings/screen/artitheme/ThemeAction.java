/*
 * Marker interface that groups theme screen actions as MVI intents and declares no methods of its
 * own.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface ThemeAction extends MviIntent {
}
