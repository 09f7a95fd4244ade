/*
 * Shows one terms row and turns a tap into a page-open request on the screen's view model. The
 * click listener is set once per holder and reads the last bound item, so it follows recycling.
 * CREATOR inflates rows and DIFF matches them.
 */
package com.mimeza.fromm.fan.ui.home.settings.terms.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.settings.terms.SettingsTermsViewModel
import event.HolderEvent
import listadapter.BaseViewHolder
import model.TermItem
import text.asString

class SettingsTermsViewHolder(
    containerView: View,
    holderEvent: HolderEvent
) : BaseViewHolder<TermItem>(containerView, holderEvent) {
    private val title: TextView = containerView.requireViewById<TextView>(R.id.tv_terms_title)
    /**
     * This is null until the first bind, so a tap before then does nothing.
     */
    private var bound: TermItem? = null

    init {
        // A tap opens the terms' page through the screen's view model.
        containerView.setOnClickListener {
            // This needs the holder event to carry this screen's view model; any other type throws
            // ClassCastException.
            bound?.let { item -> (holderEvent.viewModel as SettingsTermsViewModel).onTermsClicked(item.url) }
        }
    }

    override fun onBindMe(item: TermItem) {
        bound = item
        // The title is resolved from its resource with the row's context at bind time.
        title.text = item.name.asString(itemView.context)
    }

    companion object {
        val CREATOR: (ViewGroup, HolderEvent) -> SettingsTermsViewHolder =
            { parent, holderEvent ->
                SettingsTermsViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_settings_terms, parent, false),
                    holderEvent
                )
            }

        /** Terms rows are the same row when they open the same page. */
        val DIFF = object : DiffUtil.ItemCallback<TermItem>() {
            // Matching on url keeps a row's identity when only its title changes.
            override fun areItemsTheSame(oldItem: TermItem, newItem: TermItem) = oldItem.url == newItem.url
            override fun areContentsTheSame(oldItem: TermItem, newItem: TermItem) = oldItem == newItem
        }
    }
}
