/*
 * No-argument click handler that forwards ShowWarning to the wrapped ProfileAction callback every
 * time it runs.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ProfileAction
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.ShowWarning

private class ShowWarningClick(
    private val onClick: (ProfileAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(ShowWarning)
    }
}
