/*
 * A singleton function object that builds the ticket-detail content row by inflating its layout
 * into a TicketDetailContentViewHolder and handing over the caller's HolderEvent.
 */
package com.mimeza.fromm.fan.ui.ticket.detail.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

internal object TicketDetailContentViewHolderCreator :
    (ViewGroup, HolderEvent) -> TicketDetailContentViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent) =
        TicketDetailContentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_detail_content, parent, false),
            holderEvent
        )
}
