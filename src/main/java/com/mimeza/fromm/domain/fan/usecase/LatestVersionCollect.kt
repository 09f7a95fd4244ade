/*
 * Emits the remote config string under latest_version once, wrapped in LatestVersionResult.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<LatestVersionResult>.collectLatestVersion(
    remoteConfig: FirebaseRemoteConfig,
) {
    // getString reads the currently activated value and does not fetch.
    emit(LatestVersionResult(remoteConfig.getString("latest_version")))
}
