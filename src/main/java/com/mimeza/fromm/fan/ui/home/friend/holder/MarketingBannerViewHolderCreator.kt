/*
 * Builds a MarketingBannerViewHolder from an item_friend_banner view inflated against the parent
 * but not attached, and hands over the shared HolderEvent for the banner's events.
 */
package com.mimeza.fromm.fan.ui.home.friend.holder

import event.HolderEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R

internal object MarketingBannerViewHolderCreator : (ViewGroup, HolderEvent) -> MarketingBannerViewHolder {
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent) =
        MarketingBannerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_friend_banner, parent, false),
            holderEvent
        )
}
