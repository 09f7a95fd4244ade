package com.mimeza.fromm.fan.ui.home.settings.terms.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import recycler.HolderEvent

class SettingsTermsViewHolder(
    containerView: View,
    holderEvent: HolderEvent
) {
    companion object {
        /**
         * Inflates against parent so its layout params apply, but with attachToRoot false, leaving
         * attachment of the view to the caller.
         */
        val CREATOR: (ViewGroup, HolderEvent) -> SettingsTermsViewHolder =
            { parent, holderEvent ->
                SettingsTermsViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_settings_terms, parent, false),
                    holderEvent
                )
            }
    }
}
