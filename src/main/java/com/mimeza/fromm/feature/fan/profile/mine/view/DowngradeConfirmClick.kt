/*
 * Adapts the shared ProfileAction callback into a no-argument click handler that reports
 * DowngradeConfirm on every invocation.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.DowngradeConfirm
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ProfileAction

private class DowngradeConfirmClick(
    private val onClick: (ProfileAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(DowngradeConfirm)
    }
}
