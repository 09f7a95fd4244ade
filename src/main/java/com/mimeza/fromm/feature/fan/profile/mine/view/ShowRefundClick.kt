/*
 * Wraps the given ProfileAction callback so that every no-argument invocation passes ShowRefund to
 * it.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ProfileAction
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.ShowRefund

private class ShowRefundClick(
    private val onClick: (ProfileAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(ShowRefund)
    }
}
