/*
 * Holds the ticket list's header row. Its texts come from the layout alone, so nothing is bound.
 */
package com.mimeza.fromm.fan.ui.ticket.main.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.ui.ticket.main.TicketMainHeaderItem
import event.HolderEvent
import listadapter.BaseViewHolder

/** The older ticket list's header row (its layout holds the fixed texts). */
class TicketMainHeaderViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<TicketMainHeaderItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> TicketMainHeaderViewHolder = TicketMainHeaderViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<TicketMainHeaderItem>() {
            // TicketMainHeaderItem is a data object with a single instance, so every pair is the
            // same row with the same contents and DiffUtil never rebinds it.
            override fun areItemsTheSame(oldItem: TicketMainHeaderItem, newItem: TicketMainHeaderItem) = true
            override fun areContentsTheSame(oldItem: TicketMainHeaderItem, newItem: TicketMainHeaderItem) = true
        }
    }

    override fun onBindMe(item: TicketMainHeaderItem) {
    }
}
