/*
 * Builds a TicketEmptyViewHolder from an unattached item_friend_ticket_empty view and the caller's
 * HolderEvent; being a function object, it fits any (ViewGroup, HolderEvent) factory slot.
 */
package com.mimeza.fromm.fan.ui.home.friend.holder

import event.HolderEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R

internal object TicketEmptyViewHolderCreator : (ViewGroup, HolderEvent) -> TicketEmptyViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent) = TicketEmptyViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_friend_ticket_empty, parent, false),
        holderEvent
    )
}
