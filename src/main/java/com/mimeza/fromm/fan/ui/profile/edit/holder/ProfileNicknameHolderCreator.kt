/*
 * Produces a ProfileNicknameHolder from a newly inflated item_profile_info_top view and the given
 * HolderEvent.
 */
package com.mimeza.fromm.fan.ui.profile.edit.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

object ProfileNicknameHolderCreator : (ViewGroup, HolderEvent) -> ProfileNicknameHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ProfileNicknameHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_profile_info_top, parent, false)
        // Each call returns a new holder, and the singleton itself keeps no state between calls.
        return ProfileNicknameHolder(view, holderEvent)
    }
}
