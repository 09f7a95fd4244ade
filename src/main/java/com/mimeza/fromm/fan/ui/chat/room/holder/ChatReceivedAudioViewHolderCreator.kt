/*
 * Creates a ChatReceivedAudioViewHolder: it inflates the row from the parent's context without
 * attaching it, then passes in the view and the shared HolderEvent.
 */
package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import event.HolderEvent

object ChatReceivedAudioViewHolderCreator : Function2<ViewGroup, HolderEvent, ChatReceivedAudioViewHolder> {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatReceivedAudioViewHolder {
        return LayoutInflater.from(parent.context)
                             .inflate(2131558528, parent, false)
                             .let { ChatReceivedAudioViewHolder(it, holderEvent) }
    }

}
