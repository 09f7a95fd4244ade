/*
 * Inflates item_friend_all_friends_header with the parent's layout params but leaves it
 * unattached, and wraps it in a FriendsHeaderViewHolder that receives the same HolderEvent for
 * user actions.
 */
package com.mimeza.fromm.fan.ui.home.friend.holder

import event.HolderEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R

internal object FriendsHeaderViewHolderCreator : (ViewGroup, HolderEvent) -> FriendsHeaderViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent) =
        FriendsHeaderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_friend_all_friends_header, parent, false),
            holderEvent
        )
}
