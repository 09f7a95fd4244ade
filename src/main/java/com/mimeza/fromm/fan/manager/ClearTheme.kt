/*
 * Resets the app to its default theme once the clear use case first emits: it restores the default
 * icon, clears the theme images and drops the current theme.
 */
package com.mimeza.fromm.fan.manager

import kotlinx.coroutines.flow.first

internal suspend fun AppThemeManager.clearThemeAfterFirstEmission() {
    clearArtiThemeUseCase().first()
    changeAppIcon(APP_THEME_ICON.DEFAULT.aliasName)
    clearThemeImages()
    currentTheme = null
}
