package com.mimeza.fromm.feature.fan.settings.screen.artitheme

import app.theme.ArtiThemeInfo
import app.theme.ArtiThemeMeta
import apptheme.SettingsArtiThemeItem
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.theme.SettingsArtiThemeItem.DownloadableType
import com.mimeza.fromm.feature.inappweb.browser.BrowserState
import com.mimeza.fromm.feature.inappweb.browser.PageStatus
import com.mimeza.fromm.feature.inappweb.web.WebState

/**
 * Index picks the state type: 0 for the theme list, 1 for the browser, anything else for the web
 * page. The two other fields are reused by each case.
 */
class ThemeListReducer(val index: Int, val selectedTheme: String, val themes: ArrayList<*>) :
    Reducer {

    constructor(selectedTheme: String, themes: ArrayList<*>) : this(0, selectedTheme, themes)

    override fun reduce(state: MviState): MviState {
        return when (index) {
            0 -> {
                // This cast is unchecked, so elements of the wrong type fail only when they are
                // read.
                @Suppress("UNCHECKED_CAST")
                val themes = (themes as ArrayList<SettingsArtiThemeItem>).toMutableList()
                // Always append the built-in default theme entry
                themes.add(
                    SettingsArtiThemeItem(
                        ArtiThemeInfo(
                            ArtiThemeMeta(
                                "", "default", "fromm", false, false, false, "1.0.0", true,
                                "ui.splash.SplashActivity", "", emptyList()
                            ), "", "", "", ""
                        ), DownloadableType.ALREADY_DOWNLOADED, true
                    )
                )
                // The default entry is always last, so an empty input still yields one theme. If
                // no id matches, selectedTheme is null.
                val theme = themes.firstOrNull { it.artiThemeInfo.metaData.id == this.selectedTheme }
                (state as ArtiThemeState).copy(
                    themes = themes, selectedTheme = theme
                )
            }
            // In the browser and web cases, selectedTheme is used as the url and themes as the
            // headers.
            1 -> {
                (state as BrowserState).copy(selectedTheme, themes, PageStatus.LOADING)
            }
            else -> {
                (state as WebState).copy(url = selectedTheme, headers = themes)
            }
        }
    }
}
