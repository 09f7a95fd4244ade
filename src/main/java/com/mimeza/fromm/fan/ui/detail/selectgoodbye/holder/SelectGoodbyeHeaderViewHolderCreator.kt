/*
 * Builds a HeaderViewHolder from the item_select_goodbye_header layout, passing the holder event
 * along; as a two-argument function object it can be handed to code that expects a creator of that
 * shape, usually through its single shared instance.
 */
package com.mimeza.fromm.fan.ui.detail.selectgoodbye.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent as e
import kotlin.jvm.internal.Lambda

/**
 * Function that creates a [HeaderViewHolder] using a parent [ViewGroup] and a [e].
 */
internal class SelectGoodbyeHeaderViewHolderCreator :
    Lambda<HeaderViewHolder>(2), (ViewGroup, e) -> HeaderViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: e): HeaderViewHolder {
        // Inflating against the parent with attachToRoot false gives the view the parent's layout
        // params, but leaves adding it to the adapter.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_goodbye_header, parent, false)
        return HeaderViewHolder(view, holderEvent)
    }

    companion object {
        /**
         * Singleton instance of [SelectGoodbyeHeaderViewHolderCreator].
         */
        val instance = SelectGoodbyeHeaderViewHolderCreator()
    }
}
