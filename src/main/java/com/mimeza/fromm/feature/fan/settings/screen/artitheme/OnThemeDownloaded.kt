/*
 * Marks the given theme as already downloaded in the list through ThemeReducer kind 1.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme

import app.theme.SettingsArtiThemeItem
import com.mimeza.fromm.core.architecture.mvi.Reducer

data class OnThemeDownloaded(val theme: SettingsArtiThemeItem) :
    Reducer by ThemeReducer(theme, 1)
