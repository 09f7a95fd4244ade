package com.mimeza.fromm.domain.fan.usecases.common

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.mimeza.fromm.data.repositories.subscription.CommonRepositoryImpl
import kotlinx.coroutines.suspendCancellableCoroutine
import repository.CommonRepository
import kotlin.coroutines.resume

/**
 * The install referrer of this install (the link the fan installed the app from), read once: the
 * first call asks the Play install referrer service and marks it checked, later calls give null.
 * Null also when the service is unavailable or gives no referrer. Depends on the repository being
 * a CommonRepositoryImpl (its session preferences hold the checked mark).
 */
class InstallReferrerUseCase(
    private val context: Context,
    private val commonRepository: CommonRepository,
) {
    suspend operator fun invoke(): String? {
        val preferences = (commonRepository as CommonRepositoryImpl).preferenceDataSource
        if (preferences.isInstallReferrerChecked()) return null
        val client = InstallReferrerClient.newBuilder(context).build()
        val referrer = suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { client.endConnection() }
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    val value = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        runCatching { client.installReferrer.installReferrer }.getOrNull()
                    } else {
                        null
                    }
                    client.endConnection()
                    if (continuation.isActive) continuation.resume(value)
                }

                override fun onInstallReferrerServiceDisconnected() {
                    client.endConnection()
                    if (continuation.isActive) continuation.resume(null)
                }
            })
        }
        preferences.setInstallReferrerChecked()
        return referrer
    }
}
