package com.mimeza.fromm.feature.fan.settings.screen.artitheme

import app.theme.SettingsArtiThemeItem
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState

/**
 * The artist theme screen: the themes on offer (the default last), the applied one, the one the fan picked last
 * ([pendingTheme]), and whether the list loads or a download runs ([isDialogVisible], its progress dialog).
 */
data class ArtiThemeState(
    val themes: List<SettingsArtiThemeItem>,
    val selectedTheme: SettingsArtiThemeItem?,
    val isLoading: Boolean,
    val isDialogVisible: Boolean,
    val pendingTheme: SettingsArtiThemeItem?,
) : MviState

/** What the artist theme screen sends its view model. */
sealed interface ArtiThemeAction : MviAction {
    /** Load the list for the running app's version. */
    data class LoadThemes(val currentVersion: String) : ArtiThemeAction
    data object ViewSetting : ArtiThemeAction
    data class ThemeClicked(val theme: SettingsArtiThemeItem) : ArtiThemeAction
    data class DownloadTheme(val theme: SettingsArtiThemeItem) : ArtiThemeAction
    data object CancelDownload : ArtiThemeAction
    /** The fan confirmed applying the theme. */
    data class ThemeSelected(val theme: SettingsArtiThemeItem) : ArtiThemeAction
    /** Open the theme's store page. */
    data class FetchUser(val theme: SettingsArtiThemeItem) : ArtiThemeAction
    data object Help : ArtiThemeAction
    data object Back : ArtiThemeAction
}

/** Where the theme screen leaves to: a web page, the app's store page (to update it), or back. */
sealed interface ArtiThemeNavEvent : MviEffect
data class OpenUrl(val url: String) : ArtiThemeNavEvent
data object RateApp : ArtiThemeNavEvent
data object ArtiThemeBack : ArtiThemeNavEvent

/** A call failed; the screen tells the fan. */
data object ShowError : MviEffect
/** Ask before applying [theme] (applying closes the app to switch its icon). */
data class ConfirmApplyTheme(val theme: SettingsArtiThemeItem) : MviEffect
/** [theme] is not open to this fan; its store page may tell more. */
data class ShowUnavailableTheme(val theme: SettingsArtiThemeItem) : MviEffect
/** [theme] needs a newer app. */
data class ShowThemeNotice(val theme: SettingsArtiThemeItem) : MviEffect
data object ShowHelp : MviEffect
