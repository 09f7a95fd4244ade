/*
 * Adapts a plain MarketingAgree callback to the suspend type that homeScreenEffectMarketingAgree
 * takes.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

private class MarketingAgreeAdapter(private val receiver: (MarketingAgree) -> Unit) :
    suspend (MarketingAgree) -> Unit {
    override suspend fun invoke(action: MarketingAgree) {
        receiver(action)
    }
}
