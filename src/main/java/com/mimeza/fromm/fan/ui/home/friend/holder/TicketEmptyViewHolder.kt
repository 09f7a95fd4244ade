/*
 * Shows the empty ticket slot and binds nothing from its ShowPurchaseSheet. Its add button hands
 * the HolderEvent a block calling emptyChatFriendAddBlock on the home view model, the same call
 * the chats tab's no-friend button makes.
 */
package com.mimeza.fromm.fan.ui.home.friend.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.home.emptyChatFriendAddBlock
import event.HolderEvent
import listadapter.BaseViewHolder
import listitem.ShowPurchaseSheet

/** The ticket slot without a ticket: its button adds a friend. */
class TicketEmptyViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ShowPurchaseSheet>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> TicketEmptyViewHolder = TicketEmptyViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<ShowPurchaseSheet>() {
            // All items match as one row. Since binding does nothing, a content change has no
            // visible effect.
            override fun areItemsTheSame(oldItem: ShowPurchaseSheet, newItem: ShowPurchaseSheet) = true
            override fun areContentsTheSame(oldItem: ShowPurchaseSheet, newItem: ShowPurchaseSheet) = oldItem == newItem
        }
    }

    private val homeViewModel get() = holderEvent.viewModel as HomeViewModel
    private val add: View = view.requireViewById<View>(R.id.btn_ticket_empty_add)

    init {
        add.setOnClickListener { holderEvent.send { homeViewModel.emptyChatFriendAddBlock() } }
    }

    /**
     * Nothing to show: the layout's static views are all this row has.
     */
    override fun onBindMe(item: ShowPurchaseSheet) {
    }
}
