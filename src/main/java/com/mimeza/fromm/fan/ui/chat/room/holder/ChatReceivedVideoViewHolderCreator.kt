/*
 * Creates a ChatReceivedVideoViewHolder by inflating its row with the parent's context, not
 * attached to parent, and handing over the caller's HolderEvent.
 */
package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import event.HolderEvent

object ChatReceivedVideoViewHolderCreator : Function2<ViewGroup, HolderEvent, ChatReceivedVideoViewHolder> {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatReceivedVideoViewHolder {
        return LayoutInflater.from(parent.context)
                             .inflate(2131558531, parent, false)
                             .let { ChatReceivedVideoViewHolder(it, holderEvent) }
    }

}
