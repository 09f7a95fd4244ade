/*
 * Shows one sign-up term in the older terms list. The check box follows the item's checked flag,
 * and the title text comes from the item's string resource. Clicks go to the TermsViewModel
 * carried by the holder event: the box toggles the term, and the title opens its page.
 */
package com.mimeza.fromm.fan.ui.login.terms

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import event.HolderEvent
import listadapter.BaseViewHolder
import model.TermsAdapterPlugin

/** A term of the older sign-up: its check box agrees to it, its title opens its page. */
class TermsViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<TermsAdapterPlugin>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> TermsViewHolder = TermsViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<TermsAdapterPlugin>() {
            // Terms are matched by url, so a toggled term is the same row with changed content and
            // is rebound in place.
            override fun areItemsTheSame(oldItem: TermsAdapterPlugin, newItem: TermsAdapterPlugin) = oldItem.url == newItem.url
            override fun areContentsTheSame(oldItem: TermsAdapterPlugin, newItem: TermsAdapterPlugin) = oldItem == newItem
        }
    }

    private val checkbox: CheckBox = view.requireViewById(R.id.checkbox)
    private val title: TextView = view.requireViewById(R.id.tv_term_title)

    /**
     * Listeners are set anew on each bind so they capture the current item; without this, a
     * recycled holder would act on its previous term.
     */
    override fun onBindMe(item: TermsAdapterPlugin) {
        // The cast throws if the holder event's view model is not a TermsViewModel.
        val viewModel = holderEvent.viewModel as TermsViewModel
        checkbox.isChecked = item.isChecked
        title.setText(item.titleResId)
        checkbox.setOnClickListener { viewModel.toggleChecked(item) }
        title.setOnClickListener { viewModel.onClickArrow(item) }
    }
}
