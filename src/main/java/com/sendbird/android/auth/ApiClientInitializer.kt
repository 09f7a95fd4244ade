/*
 * Builds the REST API client when invoked. It derives a per-application HTTPS endpoint from the
 * app ID in the init parameters and passes it, with the auth context and stats collector manager
 * read from the main object, to the client.
 */
package com.sendbird.android.auth

import com.sendbird.android.auth.internal.utils.NetworkConstants
import com.sendbird.android.auth.network.FallbackDns
import com.sendbird.android.auth.network.client.ApiClientImpl

internal class ApiClientInitializer(
    private val apiClientProvider: AuthObserver,
    private val main: SendbirdAuthMain,
    private val initParams: SendbirdAuthInitParams,
) : () -> Any? {

    override fun invoke(): Any? {
        val jsonMediaType = NetworkConstants.jsonMediaType
        // The app ID is inserted as given, so appId "ABC" yields the host api-ABC.sendbird.com
        // with no encoding or validation.
        val endpoint = "https://api-${initParams.appId}.sendbird.com"
        val statsCollectorManager = main.statsCollectorManager
        val fallbackDns = FallbackDns(false)
        return ApiClientImpl(main.authContext, endpoint, statsCollectorManager, fallbackDns)
    }
}
