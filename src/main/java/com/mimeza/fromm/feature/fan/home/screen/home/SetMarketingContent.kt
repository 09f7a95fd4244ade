package com.mimeza.fromm.feature.fan.home.screen.home

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import app.model.MarketingBanner

/**
 * marketingBanner may be null. Equality then needs the other banner to be null too.
 */
internal class SetMarketingContent(
    val marketingAd: HomeMarker,
    val marketingBanner: MarketingBanner?,
) : StateTypeDispatcher(com.google.firebase.remoteconfig.internal.e_2(2, marketingBanner, marketingAd), 16) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetMarketingContent) return false

        if (marketingAd != other.marketingAd) return false
        if (marketingBanner != other.marketingBanner) return false

        return true
    }

    override fun hashCode(): Int {
        var result = marketingAd.hashCode()
        // A null banner contributes 0, keeping the hash consistent with equals.
        result = 31 * result + (marketingBanner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SetMarketingContent(marketingAd=$marketingAd, marketingBanner=$marketingBanner)"
    }
}
