package com.mimeza.fromm.domain.fan.usecases.apptheme

import apptheme.AppThemeHandler
import repository.AppThemeRepository

/** The theme to apply and its launcher icon id; the default theme has the id "". */
data class SetThemeParams(val themeId: String, val iconId: String)

/**
 * Applies a saved artist theme: stores it as the applied one and switches the launcher icon from the previous
 * theme's; the default theme goes through [ClearThemeUseCase].
 */
class SetThemeUseCase(
    private val appThemeHandler: AppThemeHandler,
    private val appThemeRepository: AppThemeRepository,
    private val clearThemeUseCase: ClearThemeUseCase,
) {
    suspend fun execute(params: SetThemeParams) {
        if (params.themeId.isEmpty()) return clearThemeUseCase.execute()
        val prevIconId = appThemeRepository.getAppliedArtiThemeIconId().ifEmpty { "default" }
        appThemeRepository.setAppliedArtiThemeId(params.themeId)
        appThemeHandler.applyAppIcon(prevIconId, params.iconId.ifEmpty { "default" })
    }
}
