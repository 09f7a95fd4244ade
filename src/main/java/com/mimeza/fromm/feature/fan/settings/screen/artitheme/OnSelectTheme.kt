/*
 * Stores the chosen theme as pendingTheme by delegating to ThemeReducer kind 0.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme

import app.theme.SettingsArtiThemeItem
import com.mimeza.fromm.core.architecture.mvi.Reducer

data class OnSelectTheme(val theme: SettingsArtiThemeItem) : Reducer by ThemeReducer(theme, 0)
