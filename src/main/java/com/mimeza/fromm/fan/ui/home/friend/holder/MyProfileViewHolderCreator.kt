/*
 * Builds a MyProfileViewHolder from item_squat_profile, inflated against the parent but not
 * attached to it, and passes the HolderEvent through, so it can serve as a factory function.
 */
package com.mimeza.fromm.fan.ui.home.friend.holder

import event.HolderEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R

internal object MyProfileViewHolderCreator : (ViewGroup, HolderEvent) -> MyProfileViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent) =
        MyProfileViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_squat_profile, parent, false),
            holderEvent
        )
}
