/*
 * Shows one favourite artist from a ShowBffNotice: the name goes into the text view and Coil loads
 * the picture from profileUrl. The bound item is kept so that a click can hand the HolderEvent a
 * block passing that item to favoriteStarAction on the home view model. Rows are matched by id and
 * rebound when the items differ.
 */
package com.mimeza.fromm.fan.ui.home.friend.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import coil.load
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.home.favoriteStarAction
import event.HolderEvent
import listadapter.BaseViewHolder
import listitem.ShowBffNotice

/** A favourite artist's row: the artist's name; a click opens the artist. */
class FavoriteStarViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ShowBffNotice>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> FavoriteStarViewHolder = FavoriteStarViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<ShowBffNotice>() {
            override fun areItemsTheSame(oldItem: ShowBffNotice, newItem: ShowBffNotice) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ShowBffNotice, newItem: ShowBffNotice) = oldItem == newItem
        }
    }

    private val homeViewModel get() = holderEvent.viewModel as HomeViewModel
    private val profile: ImageView = view.requireViewById<ImageView>(R.id.img_favorite_star_profile)
    private val name: TextView = view.requireViewById<TextView>(R.id.tv_favorite_star_name)
    /**
     * Null before the first bind, when a click does nothing. Rebinding on recycle keeps the click
     * aimed at the artist now shown.
     */
    private var bound: ShowBffNotice? = null

    init {
        itemView.setOnClickListener { bound?.let { item -> holderEvent.send { homeViewModel.favoriteStarAction(item) } } }
    }

    override fun onBindMe(item: ShowBffNotice) {
        bound = item
        name.text = item.name
        profile.load(item.profileUrl)
    }
}
