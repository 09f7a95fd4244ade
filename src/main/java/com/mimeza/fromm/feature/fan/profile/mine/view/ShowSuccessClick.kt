/*
 * Converts a ProfileAction callback into a no-argument click handler that reports ShowSuccess on
 * each call.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ProfileAction
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.ShowSuccess

private class ShowSuccessClick(
    private val onClick: (ProfileAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(ShowSuccess)
    }
}
