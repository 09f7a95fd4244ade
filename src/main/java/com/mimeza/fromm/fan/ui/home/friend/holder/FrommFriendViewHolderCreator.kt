/*
 * Builds a FrommFriendViewHolder from item_friend_all_friends, inflated against the parent only
 * for layout params, and passes the HolderEvent so the holder can report actions.
 */
package com.mimeza.fromm.fan.ui.home.friend.holder

import event.HolderEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R

internal object FrommFriendViewHolderCreator : (ViewGroup, HolderEvent) -> FrommFriendViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent) =
        FrommFriendViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_friend_all_friends, parent, false),
            holderEvent
        )
}
