/*
 * Holds the leave list's header row. The row carries no data, so binding sets nothing, and diffing
 * treats any two headers as the same unchanged row.
 */
package com.mimeza.fromm.fan.ui.leave.main.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.ui.leave.main.LeaveHeaderItem
import event.HolderEvent
import listadapter.BaseViewHolder

/** The leave screen's header (its title is the layout's). */
class LeaveHeaderViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<LeaveHeaderItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> LeaveHeaderViewHolder = LeaveHeaderViewHolderCreator
        /**
         * Both checks return true, so a refreshed list keeps the header as it is and never rebinds
         * it.
         */
        val diffCallback = object : DiffUtil.ItemCallback<LeaveHeaderItem>() {
            override fun areItemsTheSame(oldItem: LeaveHeaderItem, newItem: LeaveHeaderItem) = true
            override fun areContentsTheSame(oldItem: LeaveHeaderItem, newItem: LeaveHeaderItem) = true
        }
    }

    /**
     * Nothing to bind, because the header item has no fields.
     */
    override fun onBindMe(item: LeaveHeaderItem) {}
}
