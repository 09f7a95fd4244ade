package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import event.HolderEvent

/**
 * Builds a ChatSendTextViewHolder from a row inflated with the parent's context and not attached
 * to it, handing over the given HolderEvent.
 */
object ChatSendTextViewHolderCreator : Function2<ViewGroup, HolderEvent, ChatSendTextViewHolder> {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatSendTextViewHolder {
        return LayoutInflater.from(parent.context)
                             .inflate(2131558533, parent, false)
                             .let { ChatSendTextViewHolder(it, holderEvent) }
    }

}
