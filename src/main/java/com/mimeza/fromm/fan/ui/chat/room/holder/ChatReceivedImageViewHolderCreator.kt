/*
 * Creates a ChatReceivedImageViewHolder by inflating its row with the parent's context, not
 * attached to parent, and handing over the caller's HolderEvent.
 */
package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import event.HolderEvent

object ChatReceivedImageViewHolderCreator : Function2<ViewGroup, HolderEvent, ChatReceivedImageViewHolder> {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatReceivedImageViewHolder {
        return LayoutInflater.from(parent.context)
                             .inflate(2131558529, parent, false)
                             .let { ChatReceivedImageViewHolder(it, holderEvent) }
    }

}
