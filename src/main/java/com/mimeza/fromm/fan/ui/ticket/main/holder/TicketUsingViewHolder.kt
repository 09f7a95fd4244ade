/*
 * Binds the fan's ticket in use in the ticket list and passes a click to TicketMainViewModel's
 * onUsingTicketClicked with the bound item. The item is stored at each bind, so the listener set
 * once in init sends the row's current ticket. Before the first bind a click is ignored.
 */
package com.mimeza.fromm.fan.ui.ticket.main.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.ticket.main.TicketMainViewModel
import com.mimeza.fromm.fan.ui.ticket.main.TicketUsingItem
import event.HolderEvent
import listadapter.BaseViewHolder

/** The fan's ticket in use: its title, purchase method and days left; a click opens it. */
class TicketUsingViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<TicketUsingItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> TicketUsingViewHolder = TicketUsingViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<TicketUsingItem>() {
            override fun areItemsTheSame(oldItem: TicketUsingItem, newItem: TicketUsingItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: TicketUsingItem, newItem: TicketUsingItem) = oldItem == newItem
        }
    }

    private val viewModel get() = holderEvent.viewModel as TicketMainViewModel
    private val title: TextView = view.requireViewById(R.id.tv_ticket_title)
    private val method: TextView = view.requireViewById(R.id.tv_ticket_method)
    /**
     * The days left go into the view with the price's id and are shown as a bare number: leftDay
     * 12 reads "12".
     */
    private val leftDay: TextView = view.requireViewById(R.id.tv_ticket_price)
    private var item: TicketUsingItem? = null

    init {
        view.setOnClickListener { item?.let { viewModel.onUsingTicketClicked(it) } }
    }

    override fun onBindMe(item: TicketUsingItem) {
        this.item = item
        title.text = item.title
        method.text = item.purchaseMethod
        leftDay.text = item.leftDay.toString()
    }
}
