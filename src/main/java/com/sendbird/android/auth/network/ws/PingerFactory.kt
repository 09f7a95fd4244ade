/*
 * Builds a Pinger that takes its pong wait time and ping interval from the connection manager and
 * sends pings through the client. On pong timeout it looks up the id of the client's current
 * socket. If it finds one, it queues an ErrorDispatchTask on the client's executor; otherwise it
 * only logs a warning.
 */
package com.sendbird.android.auth.network.ws

import com.sendbird.android.auth.network.client.Pinger
import com.sendbird.android.exception.SendbirdPongTimedOutException
import logging.Logger2

/**
 * 연결 설정의 값으로 Pinger를 만들고, pong 타임아웃 시 에러를 전파한다.
 */
internal class PingerFactory(val client: WebSocketClientImpl) : () -> Pinger {
    override fun invoke() = with(client.context) {
        with(connectionManager) {
            Pinger(
                context = client.context,
                pongWaitTime = client.context.connectionManager.pongWaitTime,
                interval = client.context.connectionManager.pingInterval,
                sender = client::send
            ) { e ->
                val webSocket = client.webSocket
                // The id is null both when there is no current socket and when the socket has no
                // registered id.
                val webSocketId = webSocket?.let { client.webSocketIds[webSocket] }
                if (webSocketId == null) Logger2.warn("onPongTimedOut(webSocket: " + client.webSocket + "). Cannot find the webSocket ID.")
                else {
                    // The error is flagged as unexpected only when no close was requested, and it
                    // wraps the timeout cause under code 800120.
                    client.executor.execute(
                        ErrorDispatchTask(
                            webSocketId = webSocketId,
                            client = client,
                            unexpectedly = !client.closeRequested.get(),
                            dnsLookUpResult = null,
                            error = SendbirdPongTimedOutException(800120, "Pong timed out. Server is unreachable because pong timed out by $e", e)
                        )
                    )
                }
            }
        }

    }

}
