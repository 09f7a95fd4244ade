package com.mimeza.fromm.fan.ui.ticket.main.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import com.microsoft.clarity.rg.e

/**
 * Stateless singleton of the function type, passable wherever a (ViewGroup, e) factory is
 * expected.
 */
internal object TicketProductViewHolderCreator : (ViewGroup, e) -> TicketProductViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: e): TicketProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_product, parent, false)
        return TicketProductViewHolder(view, holderEvent)
    }
}
