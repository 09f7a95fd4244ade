/*
 * Builds a ChatDividerViewHolder by inflating its row view with the parent's context and passing
 * it, with the caller's HolderEvent, to the holder.
 */
package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import event.HolderEvent

object ChatDividerViewHolderCreator : Function2<ViewGroup, HolderEvent, ChatDividerViewHolder> {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatDividerViewHolder {
        // attachToRoot is false, so the view gets layout params from parent but is not added to
        // it.
        return LayoutInflater.from(parent.context)
                             .inflate(2131558522, parent, false)
                             .let { ChatDividerViewHolder(it, holderEvent) }
    }

}
