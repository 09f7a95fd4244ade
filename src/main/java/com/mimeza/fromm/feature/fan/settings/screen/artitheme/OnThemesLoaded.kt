/*
 * Delegates to ThemeListReducer, which appends the default theme and selects the entry whose id
 * equals appliedThemeId, or none.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme

import app.theme.SettingsArtiThemeItem
import com.mimeza.fromm.core.architecture.mvi.Reducer

data class OnThemesLoaded(
    val themes: ArrayList<SettingsArtiThemeItem>,
    val appliedThemeId: String
) : Reducer by ThemeListReducer(appliedThemeId, themes)
