package com.mimeza.fromm.feature.fan.settings.screen.version

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect

sealed interface VersionAction : MviAction

/** The screen opened with the installed version (and the latest one, when known). */
data class VersionInitialize(val currentVersion: String, val latestVersion: String = "") : VersionAction

data object ClickUpdate : VersionAction
data object ClickBack : VersionAction

sealed interface VersionEffect : MviEffect {
    sealed interface Navigation : VersionEffect
}

/** Open the app's store page. */
data object OpenStore : VersionEffect.Navigation
data object Close : VersionEffect.Navigation
