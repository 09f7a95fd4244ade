/*
 * Turns a ProfileAction callback into a no-argument click handler that sends OpenProfileDetail to
 * it each time it runs.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.OpenProfileDetail
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ProfileAction

private class OpenProfileDetailClick(
    private val onClick: (ProfileAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(OpenProfileDetail)
    }
}
