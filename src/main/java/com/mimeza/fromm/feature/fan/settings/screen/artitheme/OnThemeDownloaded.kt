package com.mimeza.fromm.feature.fan.settings.screen.artitheme

import apptheme.SettingsArtiThemeItem
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Replaces the list entry with the same id with this theme, marked downloaded.
 */
data class OnThemeDownloaded(val theme: SettingsArtiThemeItem) :
    StateTypeDispatcher(ThemeReducer(theme, 1), 29)
