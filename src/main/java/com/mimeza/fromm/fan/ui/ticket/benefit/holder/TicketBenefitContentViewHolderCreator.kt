/*
 * Builds the view holder for ticket benefit content rows: a singleton function object inflates
 * item_ticket_benefit_content and pairs the view with the holder event.
 */
package com.mimeza.fromm.fan.ui.ticket.benefit.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

object TicketBenefitContentViewHolderCreator :
    (ViewGroup, HolderEvent) -> TicketBenefitContentViewHolder {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): TicketBenefitContentViewHolder {
        // Inflating against the parent with attachToRoot false applies its layout params but
        // leaves attaching to the caller.
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ticket_benefit_content, parent, false)
            .let { TicketBenefitContentViewHolder(it, holderEvent) }
    }
}
