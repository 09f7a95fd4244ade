/*
 * A callable singleton that inflates the goodbye header layout for ticket detail and returns a
 * TicketDetailGoodbyeHeaderViewHolder bound to the supplied HolderEvent.
 */
package com.mimeza.fromm.fan.ui.ticket.detail.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

internal object TicketDetailGoodbyeHeaderViewHolderCreator :
    (ViewGroup, HolderEvent) -> TicketDetailGoodbyeHeaderViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent) =
        TicketDetailGoodbyeHeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_detail_goodbye_header, parent, false),
            holderEvent
        )
}
