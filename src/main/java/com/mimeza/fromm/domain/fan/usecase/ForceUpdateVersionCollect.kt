/*
 * Emits the remote config string under force_update_version once, wrapped in
 * ForceUpdateVersionResult.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ForceUpdateVersionResult>.collectForceUpdateVersion(
    remoteConfig: FirebaseRemoteConfig,
) {
    // getString reads the currently activated value and does not fetch.
    emit(ForceUpdateVersionResult(remoteConfig.getString("force_update_version")))
}
