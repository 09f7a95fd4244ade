/*
 * Inflates the view for a hidden-message row with the parent's context and wraps it in a
 * ChatHiddenMessageViewHolder that receives the caller's HolderEvent.
 */
package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import event.HolderEvent

object ChatHiddenMessageViewHolderCreator : Function2<ViewGroup, HolderEvent, ChatHiddenMessageViewHolder> {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatHiddenMessageViewHolder {
        // The parent is passed with attachToRoot false so the view is measured against it without
        // being added to it. The cast inside also runs only after the holder has been built, and
        // throws ClassCastException if the root is any other type.
        return LayoutInflater.from(parent.context)
                             .inflate(2131558524, parent, false)
                             .let { container ->
                                 // the layout root is expected to be a ConstraintLayout
                                 ChatHiddenMessageViewHolder(container, holderEvent).also { container as ConstraintLayout }
                             }
    }

}
