/*
 * Adapts a ProfileAction callback into a no-argument click handler that sends StartPurchase
 * whenever it is invoked.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ProfileAction
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.StartPurchase

private class StartPurchaseClick(
    private val onClick: (ProfileAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(StartPurchase)
    }
}
