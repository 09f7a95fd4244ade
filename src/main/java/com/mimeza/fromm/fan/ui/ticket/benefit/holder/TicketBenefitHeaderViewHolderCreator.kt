/*
 * Builds the view holder for the ticket benefit header, working like the content creator but
 * inflating item_ticket_benefit_header.
 */
package com.mimeza.fromm.fan.ui.ticket.benefit.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

object TicketBenefitHeaderViewHolderCreator :
    (ViewGroup, HolderEvent) -> TicketBenefitHeaderViewHolder {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): TicketBenefitHeaderViewHolder {
        // Inflating with the parent but attachToRoot false keeps layout params correct without
        // attaching the view here.
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ticket_benefit_header, parent, false)
            .let { TicketBenefitHeaderViewHolder(it, holderEvent) }
    }
}
