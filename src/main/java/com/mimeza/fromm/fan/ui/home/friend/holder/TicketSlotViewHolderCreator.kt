/*
 * Builds a TicketSlotViewHolder by inflating item_squat_slot with the parent's layout params,
 * leaving the view unattached, and giving the holder the same HolderEvent.
 */
package com.mimeza.fromm.fan.ui.home.friend.holder

import event.HolderEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R

internal object TicketSlotViewHolderCreator : (ViewGroup, HolderEvent) -> TicketSlotViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent) = TicketSlotViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_squat_slot, parent, false),
        holderEvent
    )
}
