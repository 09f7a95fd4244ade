/*
 * Shows the ticket slot from a ShowPurchaseInfo: the ticket's name, and its remainingSlots as text
 * (2 shows "2"). A click on a bound row hands the HolderEvent a block calling slotBlock on the
 * home view model, without the item.
 */
package com.mimeza.fromm.fan.ui.home.friend.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.home.slotBlock
import event.HolderEvent
import listadapter.BaseViewHolder
import listitem.ShowPurchaseInfo

/** The ticket slot: the ticket and its remaining friend slots; a click opens the slot. */
class TicketSlotViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ShowPurchaseInfo>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> TicketSlotViewHolder = TicketSlotViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<ShowPurchaseInfo>() {
            // Treated as the one slot row: identity is always true, and a changed ticket name or
            // count rebinds it.
            override fun areItemsTheSame(oldItem: ShowPurchaseInfo, newItem: ShowPurchaseInfo) = true
            override fun areContentsTheSame(oldItem: ShowPurchaseInfo, newItem: ShowPurchaseInfo) = oldItem == newItem
        }
    }

    private val homeViewModel get() = holderEvent.viewModel as HomeViewModel
    private val ticket: TextView = view.requireViewById<TextView>(R.id.tv_squat_slot_ticket)
    private val count: TextView = view.requireViewById<TextView>(R.id.tv_squat_slot_count)
    /**
     * Null before the first bind, which keeps the click from acting on an unbound row.
     */
    private var bound: ShowPurchaseInfo? = null

    init {
        itemView.setOnClickListener { bound?.let { item -> holderEvent.send { homeViewModel.slotBlock() } } }
    }

    override fun onBindMe(item: ShowPurchaseInfo) {
        bound = item
        ticket.text = item.ticketName
        count.text = item.remainingSlots.toString()
    }
}
