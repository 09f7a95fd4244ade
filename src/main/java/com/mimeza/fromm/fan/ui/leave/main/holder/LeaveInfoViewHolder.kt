/*
 * Shows one explanation row of the leave screen. The bound item's title and content are each a
 * UiText, resolved against the row's context and written into two text views.
 */
package com.mimeza.fromm.fan.ui.leave.main.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.leave.main.LeaveInfoItem
import event.HolderEvent
import listadapter.BaseViewHolder

/** What leaving does: one title and its explanation. */
class LeaveInfoViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<LeaveInfoItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> LeaveInfoViewHolder = LeaveInfoViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<LeaveInfoItem>() {
            // A row is identified by its title alone. Two info rows with equal titles would be
            // matched as one row, and a new content under the same title counts as a content
            // change that is rebound in place.
            override fun areItemsTheSame(oldItem: LeaveInfoItem, newItem: LeaveInfoItem) = oldItem.title == newItem.title
            override fun areContentsTheSame(oldItem: LeaveInfoItem, newItem: LeaveInfoItem) = oldItem == newItem
        }
    }

    private val title: TextView = view.requireViewById(R.id.tv_title)
    private val content: TextView = view.requireViewById(R.id.tv_content)

    /**
     * Both views are set on every bind, so a recycled holder never keeps the previous row's text.
     */
    override fun onBindMe(item: LeaveInfoItem) {
        title.text = item.title.resolve(itemView.context)
        content.text = item.content.resolve(itemView.context)
    }
}
