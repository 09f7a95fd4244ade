package com.mimeza.fromm.domain.fan.usecases.apptheme

import app.theme.SettingsArtiThemeItem
import apptheme.AppThemeHandler
import kotlinx.coroutines.CancellationException
import repository.AppThemeRepository

data class DownloadThemeParams(val theme: SettingsArtiThemeItem)

/** How a theme download ended. */
enum class ThemeResult { Success, Failure, Cancelled }

/** Downloads a theme's images and saves the theme with the downloaded files, ready to be applied. */
class DownloadThemeUseCase(
    private val appThemeHandler: AppThemeHandler,
    private val appThemeRepository: AppThemeRepository,
) {
    suspend fun execute(params: DownloadThemeParams): ThemeResult = try {
        val info = params.theme.artiThemeInfo
        val images = appThemeHandler.downloadArtiThemeImages(info)
        appThemeRepository.saveArtiTheme(info.metaData.id, images)
        ThemeResult.Success
    } catch (e: CancellationException) {
        ThemeResult.Cancelled
    } catch (e: Exception) {
        ThemeResult.Failure
    }
}
