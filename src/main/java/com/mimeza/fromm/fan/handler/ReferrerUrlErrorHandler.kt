/*
 * On any referrer error, ends the handler's referrer client connection and otherwise ignores the
 * throwable.
 */
package com.mimeza.fromm.fan.handler

internal class ReferrerUrlErrorHandler(
    private val handler: InstallReferrerHandlerImpl,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        with(handler) {
            referrerClient.endConnection()
        }
    }
}
