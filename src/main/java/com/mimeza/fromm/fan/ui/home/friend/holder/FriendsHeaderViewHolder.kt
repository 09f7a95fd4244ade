/*
 * Binds the friends header from a HideLoading, whose count becomes the header's number. Once the
 * row is bound, a click hands the HolderEvent a block that calls friendDetailsBlock on the home
 * view model.
 */
package com.mimeza.fromm.fan.ui.home.friend.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.home.friendDetailsBlock
import event.HolderEvent
import listadapter.BaseViewHolder
import listitem.HideLoading

/** The friends' header: their count; a click opens the friend details. */
class FriendsHeaderViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<HideLoading>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> FriendsHeaderViewHolder = FriendsHeaderViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<HideLoading>() {
            // This is a single header row: every pair of items counts as the same row, and only an
            // unequal item rebinds it.
            override fun areItemsTheSame(oldItem: HideLoading, newItem: HideLoading) = true
            override fun areContentsTheSame(oldItem: HideLoading, newItem: HideLoading) = oldItem == newItem
        }
    }

    private val homeViewModel get() = holderEvent.viewModel as HomeViewModel
    private val count: TextView = view.requireViewById<TextView>(R.id.tv_all_friends_header_count)
    private var bound: HideLoading? = null

    /**
     * The bound item is not passed on; the null check only keeps an unbound row from reacting.
     */
    init {
        itemView.setOnClickListener { bound?.let { item -> holderEvent.send { homeViewModel.friendDetailsBlock() } } }
    }

    override fun onBindMe(item: HideLoading) {
        bound = item
        count.text = item.count.toString()
    }
}
