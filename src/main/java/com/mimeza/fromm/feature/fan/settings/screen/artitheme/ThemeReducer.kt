/*
 * Applies one theme item to ArtiThemeState. Kind 0 sets it as the pending theme, and any other
 * kind marks the list entry with the same id as downloaded.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme

import app.theme.SettingsArtiThemeItem
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.theme.SettingsArtiThemeItem.DownloadableType

class ThemeReducer(val model: SettingsArtiThemeItem, val index: Int) : Reducer {

    override fun reduce(state: MviState): MviState {
        return when (index) {
            0 -> {
                (state as ArtiThemeState).copy(pendingTheme = model)
            }
            else -> {
                (state as ArtiThemeState).copy(themes = state.themes.toMutableList().also {
                    // Entries are matched by metadata id, not by equality, so an item whose other
                    // fields differ still replaces its entry. With no match, the copied list is
                    // left unchanged.
                    val index = it.indexOfFirst { it.artiThemeInfo.metaData.id == model.artiThemeInfo.metaData.id }
                    if (index != -1) {
                        it[index] = SettingsArtiThemeItem(model.artiThemeInfo, DownloadableType.ALREADY_DOWNLOADED, model.canApply)
                    }
                })
            }
        }
    }
}
