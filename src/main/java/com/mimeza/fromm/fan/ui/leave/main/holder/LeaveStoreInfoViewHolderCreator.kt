/*
 * Supplies the leave list's store-info holder as a function object: it inflates
 * item_leave_store_info with the parent's layout params, unattached, and wraps the view with the
 * holder event.
 */
package com.mimeza.fromm.fan.ui.leave.main.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.mimeza.fromm.fan.R
import event.HolderEvent

object LeaveStoreInfoViewHolderCreator : (ViewGroup, HolderEvent) -> LeaveStoreInfoViewHolder {

    override fun invoke(
        parent: ViewGroup,
        holderEvent: HolderEvent
    ): LeaveStoreInfoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_leave_store_info, parent, false)
        return LeaveStoreInfoViewHolder(view, holderEvent)
    }
}
