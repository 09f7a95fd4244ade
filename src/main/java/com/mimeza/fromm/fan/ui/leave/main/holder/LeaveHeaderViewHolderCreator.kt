/*
 * Supplies the leave list's header holder as a function object: it inflates item_leave_header with
 * the parent's layout params, unattached, and wraps it with the holder event.
 */
package com.mimeza.fromm.fan.ui.leave.main.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.mimeza.fromm.fan.R
import event.HolderEvent

object LeaveHeaderViewHolderCreator : (ViewGroup, HolderEvent) -> LeaveHeaderViewHolder {

    override fun invoke(
        parent: ViewGroup,
        holderEvent: HolderEvent
    ): LeaveHeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_leave_header, parent, false)
        return LeaveHeaderViewHolder(view, holderEvent)
    }
}
