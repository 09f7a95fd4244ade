/*
 * Inflates item_select_goodbye_selected and returns it wrapped, together with the holder event, in
 * a FooterViewHolder, so the selected row uses that holder type; callers share the one instance in
 * the companion.
 */
package com.mimeza.fromm.fan.ui.detail.selectgoodbye.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent as e
import kotlin.jvm.internal.Lambda

/**
 * Function that creates a [FooterViewHolder] using a parent [ViewGroup] and a [e].
 */
internal class SelectGoodbyeSelectedViewHolderCreator :
    Lambda<FooterViewHolder>(2), (ViewGroup, e) -> FooterViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: e): FooterViewHolder {
        // The parent is passed only so the view gets matching layout params; with attachToRoot
        // false it is not attached, since the adapter adds it.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_goodbye_selected, parent, false)
        return FooterViewHolder(view, holderEvent)
    }

    /**
     * No state is held, so this single instance can be reused for every parent and event.
     */
    companion object {
        /**
         * Singleton instance of [SelectGoodbyeSelectedViewHolderCreator].
         */
        val instance = SelectGoodbyeSelectedViewHolderCreator()
    }
}
