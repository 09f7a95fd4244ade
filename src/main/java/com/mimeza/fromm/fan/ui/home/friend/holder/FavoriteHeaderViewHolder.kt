/*
 * Puts the count of a ShowConfirm into the favourites header. The edit button's click hands the
 * HolderEvent a block that calls favoriteEditBlock on the home view model. That call needs no
 * item, so nothing is kept from the bind.
 */
package com.mimeza.fromm.fan.ui.home.friend.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.home.favoriteEditBlock
import event.HolderEvent
import listadapter.BaseViewHolder
import listitem.ShowConfirm

/** The favourites' header: their count; its button edits them. */
class FavoriteHeaderViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ShowConfirm>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> FavoriteHeaderViewHolder = FavoriteHeaderViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<ShowConfirm>() {
            // The list holds this header as a single row, so any two items match. A changed count
            // makes the contents differ and rebinds it.
            override fun areItemsTheSame(oldItem: ShowConfirm, newItem: ShowConfirm) = true
            override fun areContentsTheSame(oldItem: ShowConfirm, newItem: ShowConfirm) = oldItem == newItem
        }
    }

    /**
     * The cast runs only when the edit button is clicked, and throws if the list's HolderEvent
     * carries another view model.
     */
    private val homeViewModel get() = holderEvent.viewModel as HomeViewModel
    private val count: TextView = view.requireViewById<TextView>(R.id.tv_favorite_header_count)
    private val edit: View = view.requireViewById<View>(R.id.btn_favorite_header_edit)

    init {
        edit.setOnClickListener { holderEvent.send { homeViewModel.favoriteEditBlock() } }
    }

    override fun onBindMe(item: ShowConfirm) {
        count.text = item.count.toString()
    }
}
