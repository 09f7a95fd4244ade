/*
 * Builds a FavoriteHeaderViewHolder by inflating item_favorite_header without attaching it to the
 * parent, then passes the HolderEvent on; it works as a plain (ViewGroup, HolderEvent) factory
 * function.
 */
package com.mimeza.fromm.fan.ui.home.friend.holder

import event.HolderEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R

internal object FavoriteHeaderViewHolderCreator : (ViewGroup, HolderEvent) -> FavoriteHeaderViewHolder {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent) =
        FavoriteHeaderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_favorite_header, parent, false),
            holderEvent
        )
}
