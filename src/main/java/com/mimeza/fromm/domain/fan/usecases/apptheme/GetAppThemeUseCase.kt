package com.mimeza.fromm.domain.fan.usecases.apptheme

import app.theme.AppliedArtiTheme
import com.mimeza.fromm.core.model.apptheme.ScreenMode
import com.mimeza.fromm.domain.fan.exceptions.AppThemeException
import javax.inject.Inject
import repository.AppThemeRepository

/**
 * The stored app theme: the applied artist theme (null when none is applied) and the screen mode.
 */
class GetAppThemeUseCase @Inject constructor(
    private val appThemeRepository: AppThemeRepository,
) {
    data class AppTheme(val theme: AppliedArtiTheme?, val screenMode: ScreenMode)

    suspend operator fun invoke(): AppTheme {
        val theme = try {
            appThemeRepository.getAppliedArtiTheme()
        } catch (e: AppThemeException.HasNoAppliedArtiTheme) {
            null
        }
        return AppTheme(theme, appThemeRepository.getScreenMode())
    }
}
