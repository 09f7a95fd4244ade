/*
 * Binds the benefit guide's header row. factory builds the holder, diffCallback lets DiffUtil
 * update it in place, and onBindMe resolves the title and description against the item view's
 * context.
 */
package com.mimeza.fromm.fan.ui.ticket.benefit.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.ticket.benefit.TicketBenefitHeaderItem
import event.HolderEvent
import listadapter.BaseViewHolder

/** The benefit guide's header: its title and description. */
class TicketBenefitHeaderViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<TicketBenefitHeaderItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> TicketBenefitHeaderViewHolder = TicketBenefitHeaderViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<TicketBenefitHeaderItem>() {
            // Any two header items count as the same row. A changed title or description therefore
            // rebinds that row through data-class equality instead of removing it and inserting a
            // new one.
            override fun areItemsTheSame(oldItem: TicketBenefitHeaderItem, newItem: TicketBenefitHeaderItem) = true
            override fun areContentsTheSame(oldItem: TicketBenefitHeaderItem, newItem: TicketBenefitHeaderItem) = oldItem == newItem
        }
    }

    private val title: TextView = view.requireViewById(R.id.tv_ticket_title)
    private val description: TextView = view.requireViewById(R.id.tv_ticket_description)

    override fun onBindMe(item: TicketBenefitHeaderItem) {
        title.text = item.title.resolve(itemView.context)
        description.text = item.description.resolve(itemView.context)
    }
}
