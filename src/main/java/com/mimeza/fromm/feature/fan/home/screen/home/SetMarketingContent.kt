/*
 * Reducer that replaces the home state's marketing ad and marketing banner in a single copy,
 * leaving every other state field as it was; a null banner is written as null. Equality and hash
 * code cover both values.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.model.MarketingBanner

internal class SetMarketingContent(
    val marketingAd: HomeMarker,
    val marketingBanner: MarketingBanner?,
) : Reducer {

    /**
     * Works only on HomeState; any other MviState makes the cast throw ClassCastException.
     */
    override fun reduce(state: MviState): MviState =
        (state as HomeState).copy(marketingAd = marketingAd, marketingBanner = marketingBanner)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetMarketingContent) return false

        if (marketingAd != other.marketingAd) return false
        if (marketingBanner != other.marketingBanner) return false

        return true
    }

    override fun hashCode(): Int {
        var result = marketingAd.hashCode()
        result = 31 * result + (marketingBanner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SetMarketingContent(marketingAd=$marketingAd, marketingBanner=$marketingBanner)"
    }
}
