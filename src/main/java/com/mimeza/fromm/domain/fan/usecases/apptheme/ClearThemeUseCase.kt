package com.mimeza.fromm.domain.fan.usecases.apptheme

import apptheme.AppThemeHandler
import repository.AppThemeRepository

/**
 * Drops the applied artist theme: the stored theme goes and the default launcher icon comes back
 * in place of the theme's.
 */
class ClearThemeUseCase(
    private val appThemeHandler: AppThemeHandler,
    private val appThemeRepository: AppThemeRepository,
) {
    suspend fun execute() {
        val prevIconId = appThemeRepository.getAppliedArtiThemeIconId()
        appThemeRepository.removeAppliedArtiTheme()
        appThemeHandler.applyAppIcon(prevIconId.ifEmpty { DEFAULT_ICON_ID }, DEFAULT_ICON_ID)
    }

    private companion object {
        const val DEFAULT_ICON_ID = "default"
    }
}
