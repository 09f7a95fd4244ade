/*
 * Shows one star search result as a row with a profile picture and nickname, and forwards a tap on
 * the row to the search view model. CREATOR inflates the row layout and builds the holder,
 * diffCallback lets a list adapter match rows across updates, and onBindMe fills a row from a
 * StarItem.
 */
package com.mimeza.fromm.fan.ui.star.search.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import coil.load
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.star.search.SearchStarViewModel
import event.HolderEvent
import listadapter.BaseViewHolder
import model.StarItem

class SearchStarViewHolder(
    itemView: View,
    holderEvent: HolderEvent,
) : BaseViewHolder<StarItem>(itemView, holderEvent) {

    /** The star's picture and name; a tap opens its profile. */
    override fun onBindMe(item: StarItem) {
        // The loading drawable shows while the image is fetched, and the default drawable replaces
        // it if the load fails.
        itemView.requireViewById<ImageView>(R.id.img_profile).load(item.imageUrl) {
            placeholder(R.drawable.icons_profile_loading)
            error(R.drawable.icons_profile_default)
        }
        itemView.requireViewById<TextView>(R.id.tv_nickname).text = item.name
        // The cast needs the holder event to carry a SearchStarViewModel; any other view model
        // type throws a ClassCastException on tap.
        itemView.setOnClickListener { (holderEvent.viewModel as SearchStarViewModel).onStarClicked(item) }
    }

    companion object {
        /**
         * The row is inflated with attachToRoot false because RecyclerView attaches the view
         * itself.
         */
        val CREATOR: (ViewGroup, HolderEvent) -> SearchStarViewHolder = { parent, holderEvent ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_star, parent, false)
            SearchStarViewHolder(view, holderEvent)
        }

        /** One row per star; its picture and name are its content. */
        val diffCallback = object : DiffUtil.ItemCallback<StarItem>() {
            // Matching on id keeps a row's identity, so a changed name updates that row instead of
            // removing it and inserting a new one.
            override fun areItemsTheSame(oldItem: StarItem, newItem: StarItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: StarItem, newItem: StarItem) = oldItem == newItem
        }
    }
}
