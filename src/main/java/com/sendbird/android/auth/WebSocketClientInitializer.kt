/*
 * Builds the web socket client when invoked, giving it the auth context read from the main object.
 */
package com.sendbird.android.auth

import events.EventBus
import com.sendbird.android.auth.network.FallbackDns
import com.sendbird.android.auth.network.ws.WebSocketClientImpl
import com.sendbird.android.auth.network.ws.WebSocketEventListener

internal class WebSocketClientInitializer(
    private val webSocketClientProvider: AuthStateListener,
    private val main: SendbirdAuthMain
) : () -> Any? {

    override fun invoke(): Any? {
        // A new bus is created on each call, so clients built by separate invocations never share
        // listeners.
        val eventBusForWebSocket = EventBus<WebSocketEventListener>()
        val fallbackDns = FallbackDns(false)
        return WebSocketClientImpl(main.authContext, eventBusForWebSocket, fallbackDns)
    }
}
