package com.mimeza.fromm.domain.fan.usecases.common

import com.mimeza.fromm.data.datasource.network.model.config.ServiceCheckPopupDataModel
import javax.inject.Inject
import repository.CommonRepository

/** What the backend's config says about starting the app. */
sealed interface NetworkStatus

/** Not produced by NetworkStatusUseCase; the splash sends it to sign-in. */
data object NetworkAvailable : NetworkStatus

/** This version is below the forced-update version: the app must be updated first. */
data object NetworkUnavailable : NetworkStatus

/** Nothing blocks the start. */
data object NetworkNoConnection : NetworkStatus

/** The service is under a check: the popup says why. */
data class NetworkError(val popup: ServiceCheckPopupDataModel) : NetworkStatus

/**
 * Fetches the config and checks it against the current version: a service check popup comes
 * first, then a forced update; otherwise nothing blocks.
 */
class NetworkStatusUseCase @Inject constructor(
    private val commonRepository: CommonRepository,
) {
    suspend operator fun invoke(param: CurrentVersionParam): NetworkStatus {
        commonRepository.fetchAndActivateConfig(false)
        val config = commonRepository.getConfig()
        config?.serviceCheckPopup?.let { return NetworkError(it) }
        val forceVersion = config?.fanForceUpdateVersion?.version
        if (forceVersion != null && compareVersions(param.currentVersion, forceVersion) < 0) return NetworkUnavailable
        return NetworkNoConnection
    }
}

/** Compares dotted versions part by part as numbers; a missing part counts as 0. */
internal fun compareVersions(a: String, b: String): Int {
    val x = a.split('.').map { it.toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (d != 0) return d
    }
    return 0
}
