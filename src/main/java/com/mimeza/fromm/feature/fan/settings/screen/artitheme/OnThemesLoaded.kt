package com.mimeza.fromm.feature.fan.settings.screen.artitheme

import apptheme.SettingsArtiThemeItem
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Appends the default theme and selects the entry whose id equals appliedThemeId.
 */
data class OnThemesLoaded(
    val themes: ArrayList<SettingsArtiThemeItem>,
    val appliedThemeId: String
) : StateTypeDispatcher(ThemeListReducer(appliedThemeId, themes), 29)
