/*
 * Reducer that writes both version strings into VersionState at once.
 */
package com.mimeza.fromm.feature.fan.settings.screen.version

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

data class Initialize(
    val currentVersion: String,
    val latestVersion: String,
) : Reducer {
    /**
     * Requires a VersionState; any other state makes the cast throw ClassCastException.
     */
    override fun reduce(state: MviState): MviState =
        (state as VersionState).copy(currentVersion = currentVersion, latestVersion = latestVersion)
}
