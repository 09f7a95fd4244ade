/*
 * Adapts a ProfileAction callback into a no-argument handler that sends ShowProgress whenever it
 * is invoked.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ProfileAction
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.ShowProgress

private class ShowProgressClick(
    private val onClick: (ProfileAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(ShowProgress)
    }
}
