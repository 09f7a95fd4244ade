/*
 * Builds a ProfileStatusMessageHolder from a new item_profile_info_bottom view, the layout the
 * birthday holder also uses, and the given HolderEvent.
 */
package com.mimeza.fromm.fan.ui.profile.edit.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

/**
 * Because it is a singleton function object, it fits any (ViewGroup, HolderEvent) factory slot.
 */
object ProfileStatusMessageHolderCreator : (ViewGroup, HolderEvent) -> ProfileStatusMessageHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ProfileStatusMessageHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_profile_info_bottom, parent, false)
        return ProfileStatusMessageHolder(view, holderEvent)
    }
}
