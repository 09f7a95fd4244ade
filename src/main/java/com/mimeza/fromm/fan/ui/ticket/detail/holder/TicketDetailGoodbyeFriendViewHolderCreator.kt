/*
 * Creates the goodbye-friend row for ticket detail: it inflates the goodbye layout and wraps it
 * with the given HolderEvent in a TicketDetailGoodbyeFriendViewHolder.
 */
package com.mimeza.fromm.fan.ui.ticket.detail.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

internal object TicketDetailGoodbyeFriendViewHolderCreator :
    (ViewGroup, HolderEvent) -> TicketDetailGoodbyeFriendViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent) =
        TicketDetailGoodbyeFriendViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_detail_goodbye, parent, false),
            holderEvent
        )
}
