/*
 * Produces a ProfilePhoneHolder from a new item_profile_info_top view, the layout the nickname
 * holder also uses, and the given HolderEvent.
 */
package com.mimeza.fromm.fan.ui.profile.edit.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

object ProfilePhoneHolderCreator : (ViewGroup, HolderEvent) -> ProfilePhoneHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ProfilePhoneHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view is inflated detached, and the parent only lends its layout params.
        val view = inflater.inflate(R.layout.item_profile_info_top, parent, false)
        return ProfilePhoneHolder(view, holderEvent)
    }
}
