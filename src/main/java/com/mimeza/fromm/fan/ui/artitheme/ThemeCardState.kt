package com.mimeza.fromm.fan.ui.artitheme

import app.theme.SettingsArtiThemeItem

/**
 * One theme of the older artist theme list: the theme on offer ([item], as LoadThemesUseCase gives it), whether its
 * images are downloaded and whether it is the applied one.
 */
data class ThemeCardState(
    val item: SettingsArtiThemeItem,
    val isDownloaded: Boolean,
    val isSelected: Boolean,
) {
    private val meta get() = item.artiThemeInfo.metaData
    val id: String get() = meta.id
    val adminName: String get() = meta.adminName
    val iconId: String get() = meta.iconId
    val minVersion: String get() = meta.minVersion
    val storeUrl: String get() = meta.storeUrl
    val groupOnly: Boolean get() = meta.groupOnly
    val bestFriendOnly: Boolean get() = meta.bestFriendOnly
    val groupIds: List<String> get() = meta.groupIds.map { it.toString() }
}

/** The themes the older artist theme screen lists. */
data class ArtiThemeListState(val themes: List<ThemeCardState>)

/** What the older artist theme screen asks of the fan about a theme; [Idle] asks nothing. */
sealed interface ArtiThemeUiEvent {
    /** Apply the theme? */
    data class SelectTheme(val theme: ThemeCardState) : ArtiThemeUiEvent

    /** The theme's images are being downloaded. */
    data class DownloadTheme(val theme: ThemeCardState) : ArtiThemeUiEvent

    /** The theme is for best friends (of its group) only. */
    data class BestFriendRequired(val theme: ThemeCardState) : ArtiThemeUiEvent

    /** The theme needs a newer app. */
    data class NeedUpdate(val theme: ThemeCardState) : ArtiThemeUiEvent

    data object Idle : ArtiThemeUiEvent
}
