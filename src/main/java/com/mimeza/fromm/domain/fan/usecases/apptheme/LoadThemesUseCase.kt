package com.mimeza.fromm.domain.fan.usecases.apptheme

import com.mimeza.fromm.domain.fan.usecases.common.compareVersions
import app.theme.SettingsArtiThemeItem
import app.theme.SettingsArtiThemeItem.DownloadableType
import repository.AppThemeRepository

/** The version of the running app, which a theme's minVersion is checked against. */
data class LoadThemesParams(val currentVersion: String)

/** The themes on offer as the settings list shows them, and the id of the applied one ("" for the default). */
data class LoadedThemes(val themes: List<SettingsArtiThemeItem>, val appliedThemeId: String)

/**
 * Loads the artist themes on offer: a disabled theme is unavailable, one needing a newer app asks for an update,
 * a saved one is downloaded; only enabled themes this app version supports can be applied.
 */
class LoadThemesUseCase(private val appThemeRepository: AppThemeRepository) {
    suspend fun execute(params: LoadThemesParams): LoadedThemes {
        val themes = appThemeRepository.getArtiThemeInfos().map { info ->
            val meta = info.metaData
            val type = when {
                !meta.enabled -> DownloadableType.UNAVAILABLE
                compareVersions(meta.minVersion, params.currentVersion) > 0 -> DownloadableType.NEED_UPDATE
                appThemeRepository.isArtiThemeSaved(meta.id) -> DownloadableType.ALREADY_DOWNLOADED
                else -> DownloadableType.DOWNLOADABLE
            }
            SettingsArtiThemeItem(info, type, type == DownloadableType.DOWNLOADABLE || type == DownloadableType.ALREADY_DOWNLOADED)
        }
        return LoadedThemes(themes, appThemeRepository.getAppliedArtiThemeId())
    }
}
