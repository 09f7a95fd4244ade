/*
 * Creates a TicketUsingViewHolder by inflating its row layout under the parent and passing the
 * holder event through.
 */
package com.mimeza.fromm.fan.ui.ticket.main.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

/**
 * Being a stateless object of the function type, it can be passed wherever a (ViewGroup,
 * HolderEvent) factory is expected.
 */
internal object TicketUsingViewHolderCreator : (ViewGroup, HolderEvent) -> TicketUsingViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): TicketUsingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_using, parent, false)
        return TicketUsingViewHolder(view, holderEvent)
    }
}
