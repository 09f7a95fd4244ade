package app.theme

import com.mimeza.fromm.core.model.apptheme.SettingsArtiThemeItem.DownloadableType

/**
 * DownloadableType is imported from a same-named class in another package.
 */
data class SettingsArtiThemeItem(
    val artiThemeInfo: ArtiThemeInfo,
    val downloadableType: DownloadableType,
    val canApply : Boolean
)
