/*
 * Creates a ChatReceivedTextViewHolder: it inflates the row from the parent's context, leaves it
 * unattached, and gives the holder the view plus the HolderEvent.
 */
package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import event.HolderEvent

object ChatReceivedTextViewHolderCreator : Function2<ViewGroup, HolderEvent, ChatReceivedTextViewHolder> {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatReceivedTextViewHolder {
        return LayoutInflater.from(parent.context)
                             .inflate(2131558530, parent, false)
                             .let { ChatReceivedTextViewHolder(it, holderEvent) }
    }

}
