package com.mimeza.fromm.fan.ui.ticket.main.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

/**
 * Stateless singleton of the function type, passable wherever a (ViewGroup, HolderEvent) factory is
 * expected.
 */
internal object TicketProductViewHolderCreator : (ViewGroup, HolderEvent) -> TicketProductViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): TicketProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_product, parent, false)
        return TicketProductViewHolder(view, holderEvent)
    }
}
