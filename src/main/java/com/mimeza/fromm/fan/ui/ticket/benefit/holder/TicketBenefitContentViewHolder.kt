/*
 * Binds one benefit row of the ticket benefit guide. The list adapter creates holders through
 * factory and compares rows with diffCallback. onBindMe then writes the item's drawable and its
 * two texts into the three views, which are looked up once when the holder is built. Both texts
 * are resolved against the item view's context on every bind.
 */
package com.mimeza.fromm.fan.ui.ticket.benefit.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.ticket.benefit.TicketBenefitContentItem
import event.HolderEvent
import listadapter.BaseViewHolder

/** One benefit of the guide: its icon, title and description. */
class TicketBenefitContentViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<TicketBenefitContentItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> TicketBenefitContentViewHolder = TicketBenefitContentViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<TicketBenefitContentItem>() {
            // Rows are matched by icon resource alone, so two benefits that share an icon count as
            // the same row for DiffUtil. Their content is then compared by full data-class
            // equality.
            override fun areItemsTheSame(oldItem: TicketBenefitContentItem, newItem: TicketBenefitContentItem) = oldItem.icon == newItem.icon
            override fun areContentsTheSame(oldItem: TicketBenefitContentItem, newItem: TicketBenefitContentItem) = oldItem == newItem
        }
    }

    private val icon: ImageView = view.requireViewById(R.id.img_ticket_icon)
    private val title: TextView = view.requireViewById(R.id.tv_ticket_title)
    private val description: TextView = view.requireViewById(R.id.tv_ticket_description)

    override fun onBindMe(item: TicketBenefitContentItem) {
        icon.setImageResource(item.icon)
        title.text = item.title.resolve(itemView.context)
        description.text = item.description.resolve(itemView.context)
    }
}
