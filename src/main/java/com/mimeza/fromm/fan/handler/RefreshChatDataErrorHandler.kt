/*
 * Error handler that drops every throwable passed in, without logging or rethrowing.
 */
package com.mimeza.fromm.fan.handler

internal object RefreshChatDataErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // nothing
    }
}
