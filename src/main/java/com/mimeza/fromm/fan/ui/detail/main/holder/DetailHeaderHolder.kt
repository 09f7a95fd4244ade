/*
 * Shows a ticket's header row, with its title and slot count, and turns a tap into a call on
 * DetailMainViewModel. onBindMe keeps the latest DetailTicketItem. The click listener, installed
 * once in init, reads that field at tap time, so a recycled holder acts on the ticket it currently
 * shows, not the one it was created for.
 */
package com.mimeza.fromm.fan.ui.detail.main.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.detail.main.DetailMainViewModel
import com.mimeza.fromm.fan.ui.detail.main.DetailTicketItem
import event.HolderEvent as e
import listadapter.BaseViewHolder

class DetailHeaderHolder private constructor(v: View, holderEvent: e)
    : BaseViewHolder<DetailTicketItem>(v, holderEvent) {
    companion object {
        val CREATOR: (ViewGroup, e) -> DetailHeaderHolder = { parent: ViewGroup, holderEvent: e ->
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_detail_header, parent, false)
            DetailHeaderHolder(v, holderEvent)
        }
        val diffCallback = detailDiff<DetailTicketItem>()
    }

    //region View
    private val coverImage: ImageView = v.requireViewById<ImageView>(R.id.coverImage)
    private val name: TextView = v.requireViewById<TextView>(R.id.name)
    /** The ticket's slots. */
    private val membersCount: TextView = v.requireViewById<TextView>(R.id.membersCount)
    //endregion

    private var item: DetailTicketItem? = null

    init {
        // A ticket that won't renew offers the store's subscriptions; otherwise the tap changes the ticket.
        v.setOnClickListener {
            // Before the first bind there is no ticket, and the tap is ignored.
            val ticket = item ?: return@setOnClickListener
            val viewModel = holderEvent.viewModel as DetailMainViewModel
            holderEvent.send { if (ticket.isCanceled) viewModel.onClickCancelUnsubscribe(ticket) else viewModel.onClickChangeTicket(ticket) }
        }
    }

    /** The ticket's title and its slots. */
    override fun onBindMe(item: DetailTicketItem) {
        this.item = item
        name.text = item.title
        // The slot count is shown as plain digits; for example, 4 becomes "4". Passing the Int
        // directly to setText would make it read as a string resource id.
        membersCount.text = item.slot.toString()
    }

}
