/*
 * Builds a FavoriteStarViewHolder around a freshly inflated item_favorite_star view; because the
 * object is a function value, callers can hold or pass it wherever a holder factory is needed.
 */
package com.mimeza.fromm.fan.ui.home.friend.holder

import event.HolderEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R

internal object FavoriteStarViewHolderCreator : (ViewGroup, HolderEvent) -> FavoriteStarViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent) =
        FavoriteStarViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_favorite_star, parent, false),
            holderEvent
        )
}
