/*
 * Binds the ticket row of the ticket detail and turns its buy button into a purchase request.
 * onBindMe stores the current item and fills the texts. The click listener, set once in init,
 * reads that stored item and tells TicketDetailViewModel whether a ticket is in use and whether
 * the buy is a downgrade. The view model is taken from holderEvent and cast on every access, so it
 * must be a TicketDetailViewModel.
 */
package com.mimeza.fromm.fan.ui.ticket.detail.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.model.TicketDetail
import com.mimeza.fromm.fan.ui.ticket.detail.TicketDetailItem
import com.mimeza.fromm.fan.ui.ticket.detail.TicketDetailViewModel
import event.HolderEvent
import listadapter.BaseViewHolder

/** The detail's ticket row: title, method, price and texts; its buy button buys it (not shown for the ticket in use). */
class TicketDetailContentViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<TicketDetailItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> TicketDetailContentViewHolder = TicketDetailContentViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<TicketDetailItem>() {
            override fun areItemsTheSame(oldItem: TicketDetailItem, newItem: TicketDetailItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: TicketDetailItem, newItem: TicketDetailItem) = oldItem == newItem
        }
    }

    private val viewModel get() = holderEvent.viewModel as TicketDetailViewModel
    private val title: TextView = view.requireViewById(R.id.tv_ticket_title)
    private val method: TextView = view.requireViewById(R.id.tv_ticket_method)
    private val price: TextView = view.requireViewById(R.id.tv_ticket_price)
    private val description: TextView = view.requireViewById(R.id.tv_ticket_description)
    private val buy: View = view.requireViewById(R.id.btn_buy)
    /**
     * Null until the first bind, so a click before then does nothing.
     */
    private var item: TicketDetailItem? = null

    init {
        // With usingTicketSlot 5 and slot 3 the second argument is true. With no ticket in use,
        // usingTicketSlot is 0, so it is false.
        buy.setOnClickListener {
            // A downgrade is a buy of a ticket with fewer slots than the ticket in use.
            item?.let { viewModel.onBuyButtonClicked(it.hasUsingTicket, it.usingTicketSlot > it.slot) }
        }
    }

    override fun onBindMe(item: TicketDetailItem) {
        this.item = item
        title.text = item.title
        method.text = item.purchaseMethod
        price.text = item.price
        description.text = item.shortDescription.ifBlank { item.description }
        // The ticket already in use gets no buy button; sale and change rows keep it.
        buy.isVisible = item.type != TicketDetail.TicketType.USING
    }
}
