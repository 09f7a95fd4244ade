/*
 * Inflates item_profile_header for the given parent and wraps it with the HolderEvent in a
 * ProfileHeaderViewHolder.
 */
package com.mimeza.fromm.fan.ui.profile.edit.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

object ProfileHeaderViewHolderCreator : (ViewGroup, HolderEvent) -> ProfileHeaderViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ProfileHeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view is not attached here (false), so the parent only provides layout params.
        val view = inflater.inflate(R.layout.item_profile_header, parent, false)
        return ProfileHeaderViewHolder(view, holderEvent)
    }
}
