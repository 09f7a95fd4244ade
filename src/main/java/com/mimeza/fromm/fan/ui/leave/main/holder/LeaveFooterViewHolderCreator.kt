/*
 * Supplies the leave list's footer holder as a function object: it inflates item_leave_footer with
 * the parent's layout params, unattached, and wraps it with the holder event.
 */
package com.mimeza.fromm.fan.ui.leave.main.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.mimeza.fromm.fan.R
import event.HolderEvent

object LeaveFooterViewHolderCreator : (ViewGroup, HolderEvent) -> LeaveFooterViewHolder {

    override fun invoke(
        parent: ViewGroup,
        holderEvent: HolderEvent
    ): LeaveFooterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_leave_footer, parent, false)
        return LeaveFooterViewHolder(view, holderEvent)
    }
}
