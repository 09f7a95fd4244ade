package com.mimeza.fromm.feature.fan.settings.screen.artitheme

import app.theme.ArtiThemeInfo
import app.theme.ArtiThemeMeta
import app.theme.SettingsArtiThemeItem
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.theme.SettingsArtiThemeItem.DownloadableType

/**
 * Puts the loaded themes (the default appended) in ArtiThemeState and selects the applied one. Index 0 is the
 * theme list; the browser and web page kinds of the decompiled dispatcher are their own screens' reducers.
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
                                "ui.splash.SplashActivity", "", emptyList<String>()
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
            else -> throw IllegalArgumentException("ThemeListReducer kind $index is not the theme list")
        }
    }
}
