/*
 * Acts as a function that inflates the terms item layout, without attaching it to the parent, and
 * wraps it with the given event in a TermsViewHolder.
 */
package com.mimeza.fromm.fan.ui.login.terms

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

object TermsViewHolderCreator :
    ((ViewGroup, HolderEvent) -> TermsViewHolder) {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): TermsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_terms,
            parent,
            false
        )
        return TermsViewHolder(view, holderEvent)
    }
}
