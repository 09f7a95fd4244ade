/*
 * Turns item_select_goodbye_unselected into a MessageViewHolder that carries the holder event, so
 * the unselected row gets that holder type; it is a two-argument function object with one shared
 * companion instance.
 */
package com.mimeza.fromm.fan.ui.detail.selectgoodbye.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent as e
import kotlin.jvm.internal.Lambda

/**
 * Function that creates a [MessageViewHolder] using a parent [ViewGroup] and a [e].
 */
internal class SelectGoodbyeUnselectedViewHolderCreator :
    Lambda<MessageViewHolder>(2), (ViewGroup, e) -> MessageViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: e): MessageViewHolder {
        // With attachToRoot false the inflated view takes its layout params from the parent but
        // stays detached until the adapter adds it.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_goodbye_unselected, parent, false)
        return MessageViewHolder(view, holderEvent)
    }

    companion object {
        /**
         * Singleton instance of [SelectGoodbyeUnselectedViewHolderCreator].
         */
        val instance = SelectGoodbyeUnselectedViewHolderCreator()
    }
}
