package com.mimeza.fromm.domain.fan.usecases.apptheme

import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.core.model.apptheme.ScreenMode
import repository.AppThemeRepository

/** The stored chat font size and screen mode the display options show. */
class DisplayOptionsUseCase(private val appThemeRepository: AppThemeRepository) {
    suspend operator fun invoke(): Pair<FontSize, ScreenMode> =
        appThemeRepository.getFontSize() to appThemeRepository.getScreenMode()
}
