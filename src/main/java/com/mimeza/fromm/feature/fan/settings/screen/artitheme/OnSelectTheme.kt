package com.mimeza.fromm.feature.fan.settings.screen.artitheme

import apptheme.SettingsArtiThemeItem
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Selecting a theme only sets the pending theme and leaves the list untouched.
 */
data class OnSelectTheme(val theme: SettingsArtiThemeItem) : StateTypeDispatcher(ThemeReducer(theme, 0), 29)
