/*
 * Creates a ProfileGenderHolder from a new item_profile_info_middle view, the same layout the
 * country holder uses, and the given HolderEvent.
 */
package com.mimeza.fromm.fan.ui.profile.edit.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

object ProfileGenderHolderCreator : (ViewGroup, HolderEvent) -> ProfileGenderHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ProfileGenderHolder {
        // Taking the inflater from the parent's context applies that context's theme to the
        // inflated view.
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_profile_info_middle, parent, false)
        return ProfileGenderHolder(view, holderEvent)
    }
}
