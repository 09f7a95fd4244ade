/*
 * Binds one best friend in the detail's goodbye list by writing the item's name into its single
 * text view. The adapter builds the holder through factory and updates rows through diffCallback.
 */
package com.mimeza.fromm.fan.ui.ticket.detail.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.ticket.detail.TicketGoodbyeFriendItem
import event.HolderEvent
import listadapter.BaseViewHolder

/** A best friend a downgrade says goodbye to. */
class TicketDetailGoodbyeFriendViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<TicketGoodbyeFriendItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> TicketDetailGoodbyeFriendViewHolder = TicketDetailGoodbyeFriendViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<TicketGoodbyeFriendItem>() {
            // Rows are matched by friend id, so a renamed friend is rebound in place rather than
            // removed and added again.
            override fun areItemsTheSame(oldItem: TicketGoodbyeFriendItem, newItem: TicketGoodbyeFriendItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: TicketGoodbyeFriendItem, newItem: TicketGoodbyeFriendItem) = oldItem == newItem
        }
    }

    private val name: TextView = view.requireViewById(R.id.tv_goodbye_friend)

    override fun onBindMe(item: TicketGoodbyeFriendItem) {
        name.text = item.name
    }
}
