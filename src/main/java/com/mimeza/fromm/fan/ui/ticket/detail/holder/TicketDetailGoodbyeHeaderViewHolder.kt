/*
 * Binds the header over the goodbye list as a count over the slot number. A click anywhere on the
 * row goes to the detail view model's onInfoIconClicked. The listener is set once in init and
 * reads the view model from holderEvent at click time, cast to TicketDetailViewModel.
 */
package com.mimeza.fromm.fan.ui.ticket.detail.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.ticket.detail.TicketDetailViewModel
import com.mimeza.fromm.fan.ui.ticket.detail.TicketGoodbyeHeaderItem
import event.HolderEvent
import listadapter.BaseViewHolder

/** The header above the best friends a downgrade says goodbye to; a click opens the goodbye guide. */
class TicketDetailGoodbyeHeaderViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<TicketGoodbyeHeaderItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> TicketDetailGoodbyeHeaderViewHolder = TicketDetailGoodbyeHeaderViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<TicketGoodbyeHeaderItem>() {
            // Any header item matches any other, so a changed count rebinds the one row in place.
            override fun areItemsTheSame(oldItem: TicketGoodbyeHeaderItem, newItem: TicketGoodbyeHeaderItem) = true
            override fun areContentsTheSame(oldItem: TicketGoodbyeHeaderItem, newItem: TicketGoodbyeHeaderItem) = oldItem == newItem
        }
    }

    private val viewModel get() = holderEvent.viewModel as TicketDetailViewModel
    private val title: TextView = view.requireViewById(R.id.tv_ticket_title)

    init {
        view.setOnClickListener { viewModel.onInfoIconClicked() }
    }

    override fun onBindMe(item: TicketGoodbyeHeaderItem) {
        // With count 3 and slot 5 the title reads "3 / 5".
        title.text = "${item.count} / ${item.slot}"
    }
}
