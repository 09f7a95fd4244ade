/*
 * Creates a ChatInfoMessageViewHolder for a chat list: it inflates the row with the parent's
 * context, without attaching it, and hands over the given HolderEvent.
 */
package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import event.HolderEvent

object ChatInfoMessageViewHolderCreator : Function2<ViewGroup, HolderEvent, ChatInfoMessageViewHolder> {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatInfoMessageViewHolder {
        return LayoutInflater.from(parent.context)
                             .inflate(2131558521, parent, false)
                             .let { ChatInfoMessageViewHolder(it, holderEvent) }
    }

}
