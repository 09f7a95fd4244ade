package app.theme

data class SettingsArtiThemeItem(
    val artiThemeInfo: ArtiThemeInfo,
    val downloadableType: DownloadableType,
    val canApply : Boolean
) {
    /**
     * What the theme's download button does, by ordinal as the settings theme screen reads it: 0 downloads, 1 is
     * done, 2 needs a newer app, 3 is not open to this fan.
     */
    enum class DownloadableType { DOWNLOADABLE, ALREADY_DOWNLOADED, NEED_UPDATE, UNAVAILABLE }
}
