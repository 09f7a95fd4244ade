/*
 * Converts a ProfileAction callback into a no-argument click handler that emits ShowFailure on
 * every call.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ProfileAction
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.ShowFailure

private class ShowFailureClick(
    private val onClick: (ProfileAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(ShowFailure)
    }
}
