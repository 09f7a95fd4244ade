/*
 * Builds a ProfileCountryHolder around a new item_profile_info_middle view and the given
 * HolderEvent.
 */
package com.mimeza.fromm.fan.ui.profile.edit.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

/**
 * Because it is a singleton function object, it can be passed as any (ViewGroup, HolderEvent)
 * factory.
 */
object ProfileCountryHolderCreator : (ViewGroup, HolderEvent) -> ProfileCountryHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ProfileCountryHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_profile_info_middle, parent, false)
        return ProfileCountryHolder(view, holderEvent)
    }
}
