/*
 * Binds a ticket on sale in the ticket list and sends a click on it to TicketMainViewModel.
 * onBindMe keeps the bound item and fills in the title, purchase method and price. The row's click
 * listener, set once in init, hands that item to onProductTicketClicked, and before the first bind
 * it does nothing.
 */
package com.mimeza.fromm.fan.ui.ticket.main.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.ticket.main.TicketMainViewModel
import com.mimeza.fromm.fan.ui.ticket.main.TicketProductItem
import event.HolderEvent
import listadapter.BaseViewHolder

/** A ticket on sale: its title, purchase method and price; a click opens it. */
class TicketProductViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<TicketProductItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> TicketProductViewHolder = TicketProductViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<TicketProductItem>() {
            // Rows match by ticket id. Any other change, such as a new price or isScheduledTicket
            // turning true once a ticket is in use, rebinds the row.
            override fun areItemsTheSame(oldItem: TicketProductItem, newItem: TicketProductItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: TicketProductItem, newItem: TicketProductItem) = oldItem == newItem
        }
    }

    private val viewModel get() = holderEvent.viewModel as TicketMainViewModel
    private val title: TextView = view.requireViewById(R.id.tv_ticket_title)
    private val method: TextView = view.requireViewById(R.id.tv_ticket_method)
    private val price: TextView = view.requireViewById(R.id.tv_ticket_price)
    private var item: TicketProductItem? = null

    init {
        view.setOnClickListener { item?.let { viewModel.onProductTicketClicked(it) } }
    }

    override fun onBindMe(item: TicketProductItem) {
        this.item = item
        title.text = item.title
        method.text = item.purchaseMethod
        price.text = item.price
    }
}
