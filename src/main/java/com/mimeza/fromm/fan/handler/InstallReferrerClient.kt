/*
 * Exposes install referrer setup as a suspending connect() that returns the setup response code.
 * It reads the wrapped client's a as a state and either answers with a fixed code at once or binds
 * to the Play Store referrer service. After a successful bind, the connection object stored on the
 * client receives the listener and reports the code later. Either way, the listener resumes the
 * coroutine, and cancelling it ends the client's connection.
 */
package com.mimeza.fromm.fan.handler

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class InstallReferrerClient(context: Context) {

    /**
     * Created on first access and then shared by every connect call and by the cancellation
     * handler.
     */
    private val client: u3.a_2 by lazy {
        u3.a_2(context)
    }

    suspend fun connect(): Int =
        suspendCancellableCoroutine { continuation ->
            val referrerClient = client
            val listener = object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // Runs synchronously in the early-exit branches below, or later through the
                    // service connection once binding succeeds.
                    continuation.resume(responseCode)
                }

                // A later disconnect is ignored, so connect never resumes a second time.
                override fun onInstallReferrerServiceDisconnected() = Unit
            }
            val context = referrerClient.b
            val state = referrerClient.a
            // When the state is 2 and both c and d are set, the answer is 0 with no rebind. A
            // state of 1 or 3 answers 3, and any other state starts a new setup.
            if (state == 2 && referrerClient.c != null && referrerClient.d != null) {
                sd.b_2.c("Service connection is valid. No need to re-initialize.")
                listener.onInstallReferrerSetupFinished(0)
            } else if (state == 1) {
                sd.b_2.d("Client is already in the process of connecting to the service.")
                listener.onInstallReferrerSetupFinished(3)
            } else if (state == 3) {
                sd.b_2.d("Client was already closed and can't be reused. Please create another instance.")
                listener.onInstallReferrerSetupFinished(3)
            } else {
                sd.b_2.c("Starting install referrer service setup.")
                val intent = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
                intent.component = ComponentName(
                    "com.android.vending",
                    "com.google.android.finsky.externalreferrer.GetInstallReferrerService",
                )
                // Only the first resolved service is checked; a null or empty list leads to code 2
                // further down.
                val services: List<ResolveInfo>? = context.packageManager.queryIntentServices(intent, 0)
                val serviceInfo: ServiceInfo? =
                    if (services != null && !services.isEmpty()) services[0].serviceInfo else null
                if (serviceInfo != null) {
                    val packageName = serviceInfo.packageName
                    val name = serviceInfo.name
                    // the Play Store must be at least version 8.3.73 (version code 80837300)
                    val compatible = "com.android.vending" == packageName && name != null && try {
                        // Flag 128 is PackageManager.GET_META_DATA. A missing Play Store package
                        // counts as incompatible instead of throwing.
                        context.packageManager.getPackageInfo("com.android.vending", 128).versionCode >= 80837300
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                    if (compatible) {
                        val bindIntent = Intent(intent)
                        val connection = U5.f0_2(referrerClient, listener)
                        // The connection is stored on d before binding, so d stays set even if the
                        // bind fails.
                        referrerClient.d = connection
                        val bound = try {
                            // Flag 1 is Context.BIND_AUTO_CREATE. A SecurityException resets the
                            // state to 0, answers 4 and leaves bound null, so neither branch below
                            // runs.
                            context.bindService(bindIntent, connection, 1)
                        } catch (e: SecurityException) {
                            sd.b_2.d("No permission to connect to service.")
                            referrerClient.a = 0
                            listener.onInstallReferrerSetupFinished(4)
                            null
                        }
                        // On true nothing resumes here, and the code arrives through the
                        // connection. On false the state is reset and the answer is 1.
                        if (bound == true) {
                            sd.b_2.c("Service was bonded successfully.")
                        } else if (bound == false) {
                            sd.b_2.d("Connection to service is blocked.")
                            referrerClient.a = 0
                            listener.onInstallReferrerSetupFinished(1)
                        }
                    } else {
                        sd.b_2.d("Play Store missing or incompatible. Version 8.3.73 or later required.")
                        referrerClient.a = 0
                        // Code 2 is answered both for an incompatible Play Store and, below, for a
                        // device with no matching service.
                        listener.onInstallReferrerSetupFinished(2)
                    }
                } else {
                    referrerClient.a = 0
                    sd.b_2.c("Install Referrer service unavailable on device.")
                    listener.onInstallReferrerSetupFinished(2)
                }
            }
            // If the waiting coroutine is cancelled, the client's connection is ended.
            continuation.invokeOnCancellation { client.endConnection() }
        }
}
