/*
 * Holds the leave list's store-purchase note, a row with no data. Binding sets nothing, and
 * diffing sees every note as the same unchanged row.
 */
package com.mimeza.fromm.fan.ui.leave.main.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.ui.leave.main.LeaveStoreInfoItem
import event.HolderEvent
import listadapter.BaseViewHolder

/** The note on store purchases (its text is the layout's). */
class LeaveStoreInfoViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<LeaveStoreInfoItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> LeaveStoreInfoViewHolder = LeaveStoreInfoViewHolderCreator
        /**
         * Both checks return true, so a refreshed list keeps this row as it is and never rebinds
         * it.
         */
        val diffCallback = object : DiffUtil.ItemCallback<LeaveStoreInfoItem>() {
            override fun areItemsTheSame(oldItem: LeaveStoreInfoItem, newItem: LeaveStoreInfoItem) = true
            override fun areContentsTheSame(oldItem: LeaveStoreInfoItem, newItem: LeaveStoreInfoItem) = true
        }
    }

    /**
     * Empty, because the note's view needs nothing from the item.
     */
    override fun onBindMe(item: LeaveStoreInfoItem) {}
}
