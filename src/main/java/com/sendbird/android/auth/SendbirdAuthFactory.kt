/*
 * Builds SendbirdAuthMain instances. create looks up the ConnectivityManager through the params'
 * context, wraps it in a new NetworkReceiver and passes it along with the three held objects.
 * Equality and hashing use just those three objects.
 */
package com.sendbird.android.auth

import android.content.Context
import android.net.ConnectivityManager

/**
 * Creates [SendbirdAuthMain] instances from the factories it holds.
 */
class SendbirdAuthFactory(
    private val webSocketFactory: AuthStateListener,
    private val requestQueueFactory: AuthTokenProvider,
    private val apiClientFactory: AuthObserver,
) {
    internal fun create(params: SendbirdAuthInitParams, applicationStateHandler: ApplicationStateHandler): SendbirdAuthMain {
        val connectivityManager = params.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkMonitor = NetworkReceiver(connectivityManager)
        // The held objects fill SendbirdAuthMain's authTokenProvider, authObserver and
        // authStateListener slots; their declared types fix which goes where.
        return SendbirdAuthMain(params, applicationStateHandler, networkMonitor, requestQueueFactory, apiClientFactory, webSocketFactory)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendbirdAuthFactory) return false

        if (webSocketFactory != other.webSocketFactory) return false
        if (requestQueueFactory != other.requestQueueFactory) return false
        if (apiClientFactory != other.apiClientFactory) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, so equal factories hash equally.
        var result = webSocketFactory.hashCode()
        result = 31 * result + requestQueueFactory.hashCode()
        result = 31 * result + apiClientFactory.hashCode()
        return result
    }
}
