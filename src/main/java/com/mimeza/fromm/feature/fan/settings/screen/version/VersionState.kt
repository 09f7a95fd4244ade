/*
 * Immutable screen state holding the current and latest version strings.
 */
package com.mimeza.fromm.feature.fan.settings.screen.version

import com.mimeza.fromm.core.architecture.mvi.MviState

data class VersionState(
    val currentVersion: String,
    val latestVersion: String,
) : MviState
