package com.mimeza.fromm.fan.ui.star.search.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.fan.R
import ha.HolderEvent

class SearchStarViewHolder(
    itemView: View,
    holderEvent: HolderEvent,
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Inflates against the parent for its layout params but with attachToRoot false, since
         * RecyclerView attaches item views itself.
         */
        val CREATOR: (ViewGroup, HolderEvent) -> SearchStarViewHolder = { parent, holderEvent ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_star, parent, false)
            SearchStarViewHolder(view, holderEvent)
        }
    }
}
