/*
 * Binds the rows of the country picker. A country row shows its name and checked state and reports
 * a tap to ProfileCountryViewModel. The header row binds nothing. Each holder's companion supplies
 * the DiffUtil callback the list uses to match old rows with new ones.
 */
package com.mimeza.fromm.fan.ui.profile.country.holder

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.profile.country.ProfileCountryViewModel
import event.HolderEvent
import item.CountryHeaderItem
import item.CountryItem
import listadapter.BaseViewHolder

/** A country row: its name and check; a tap chooses it. */
class CountryViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<CountryItem>(view, holderEvent) {
    /**
     * Runs on every bind, including when a recycled view gets a different country, so the text,
     * the check and the listener always belong to the item being shown.
     */
    override fun onBindMe(item: CountryItem) {
        itemView.requireViewById<TextView>(R.id.tv_checkbox_title).text = item.text
        itemView.requireViewById<CheckBox>(R.id.cb_checkbox).isChecked = item.selected
        // Casts the holder event's view model to ProfileCountryViewModel. The click sends the
        // whole item, so the view model learns which country was tapped and its current selected
        // flag.
        itemView.setOnClickListener { (holderEvent.viewModel as ProfileCountryViewModel).onClicked(item) }
    }

    companion object {
        /** One row per country code; its check is its content. */
        val diffCallback = object : DiffUtil.ItemCallback<CountryItem>() {
            // Rows are matched by country code alone, so the same country stays one row across
            // list updates, even when its check changes.
            override fun areItemsTheSame(oldItem: CountryItem, newItem: CountryItem) = oldItem.code == newItem.code
            // Compares with equals, so a row whose check flips between two lists is rebound in
            // place rather than removed and inserted.
            override fun areContentsTheSame(oldItem: CountryItem, newItem: CountryItem) = oldItem == newItem
        }
    }
}

/** The list's header row (its layout holds the header). */
class CountryHeaderViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<CountryHeaderItem>(view, holderEvent) {
    override fun onBindMe(item: CountryHeaderItem) {}

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<CountryHeaderItem>() {
            // Any two header items count as the same row with unchanged content, so list updates
            // never rebind the header.
            override fun areItemsTheSame(oldItem: CountryHeaderItem, newItem: CountryHeaderItem) = true
            override fun areContentsTheSame(oldItem: CountryHeaderItem, newItem: CountryHeaderItem) = true
        }
    }
}
