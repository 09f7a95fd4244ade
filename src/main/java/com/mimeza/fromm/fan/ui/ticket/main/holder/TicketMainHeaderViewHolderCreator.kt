/*
 * Inflates the header row layout against a parent and wraps it, with the holder event, in a header
 * view holder.
 */
package com.mimeza.fromm.fan.ui.ticket.main.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

internal object TicketMainHeaderViewHolderCreator : (ViewGroup, HolderEvent) -> TicketMainHeaderViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): TicketMainHeaderViewHolder {
        // Passing false leaves attaching the view to the caller, while the parent still supplies
        // its layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_header, parent, false)
        return TicketMainHeaderViewHolder(view, holderEvent)
    }
}
