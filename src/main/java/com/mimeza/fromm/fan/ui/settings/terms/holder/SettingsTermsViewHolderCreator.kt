/*
 * Inflates item_settings_terms and wraps it in a SettingsTermsViewHolder with the given e,
 * implemented as a function type so it can serve as a holder factory.
 */
package com.mimeza.fromm.fan.ui.settings.terms.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import com.microsoft.clarity.rg.e

/**
 * 셋팅 약관 항목의 holder creator.
 */
private class SettingsTermsViewHolderCreator : (ViewGroup, e) -> SettingsTermsViewHolder {

    override fun invoke(parent: ViewGroup, holderEvent: e): SettingsTermsViewHolder {
        // Passing false keeps the view detached while still letting parent supply its layout
        // params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_settings_terms, parent, false)
        return SettingsTermsViewHolder(view = view, holderEvent = holderEvent)
    }

    private companion object {
        val instance = SettingsTermsViewHolderCreator()
    }
}
