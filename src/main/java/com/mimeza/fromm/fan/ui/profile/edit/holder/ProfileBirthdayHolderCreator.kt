/*
 * Builds a ProfileBirthdayHolder around a freshly inflated item_profile_info_bottom view and the
 * caller's HolderEvent.
 */
package com.mimeza.fromm.fan.ui.profile.edit.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

object ProfileBirthdayHolderCreator : (ViewGroup, HolderEvent) -> ProfileBirthdayHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ProfileBirthdayHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false leaves attaching the view to the caller; parent only lends its layout
        // params.
        val view = inflater.inflate(R.layout.item_profile_info_bottom, parent, false)
        return ProfileBirthdayHolder(view, holderEvent)
    }
}
