/*
 * Callable object that delivers one close event, with its socket id, unexpected flag, exception
 * and code, to whichever listener it is invoked with.
 */
package com.sendbird.android.auth.network.ws

import com.sendbird.android.exception.SendbirdException

internal class OnClosedDispatch(val webSocketId: String, val unexpectedly: Boolean, val e: SendbirdException, val code: Int) : (WebSocketEventListener) -> Unit {
    override fun invoke(p1: WebSocketEventListener) = p1.onClosed(webSocketId, unexpectedly, e, code)
}
