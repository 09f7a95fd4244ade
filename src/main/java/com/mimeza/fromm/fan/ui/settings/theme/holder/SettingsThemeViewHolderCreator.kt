/*
 * Builds a theme row holder by inflating item_settings_theme against parent and handing it the
 * event handler.
 */
package com.mimeza.fromm.fan.ui.settings.theme.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import com.microsoft.clarity.rg.e

internal object SettingsThemeViewHolderCreator : (ViewGroup, e) -> SettingsThemeViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: e): SettingsThemeViewHolder {
        // attachToRoot false sizes the row against parent without adding it.
        return SettingsThemeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_settings_theme,
                parent,
                false
            ), holderEvent
        )
    }
}
