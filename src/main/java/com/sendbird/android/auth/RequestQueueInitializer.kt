/*
 * Builds the request queue when invoked. It takes the API client, web socket client, auth context,
 * stats collector manager and user cache delegate from the main object and passes them, together
 * with main itself, to the queue.
 */
package com.sendbird.android.auth

import com.sendbird.android.auth.network.RequestQueueImpl

internal class RequestQueueInitializer(
    private val requestQueueProvider: AuthTokenProvider,
    private val main: SendbirdAuthMain
) : () -> Any? {

    override fun invoke(): Any? {
        val apiClient = main.apiClient
        val webSocketClient = main.webSocketClient
        val authContext = main.authContext
        val statsCollectorManager = main.statsCollectorManager
        val userManager = main.userCacheDelegate
        return RequestQueueImpl(authContext, apiClient, webSocketClient, statsCollectorManager, main, userManager)
    }
}
