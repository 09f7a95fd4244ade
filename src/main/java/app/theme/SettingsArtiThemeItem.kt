package app.theme

data class SettingsArtiThemeItem(
    val artiThemeInfo: ArtiThemeInfo,
    val downloadableType: DownloadableType,
    val canApply : Boolean
) {
    enum class DownloadableType { ALREADY_DOWNLOADED }
}
