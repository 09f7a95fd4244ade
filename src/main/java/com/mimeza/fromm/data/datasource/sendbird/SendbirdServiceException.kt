/*
 * Sealed exception type whose nested ChannelNotFound carries a fixed message and an optional
 * wrapped cause.
 */
package com.mimeza.fromm.data.datasource.sendbird

sealed class SendbirdServiceException(
    message: String?,
    cause: Throwable? = null,
) : Exception(message, cause) {

    class ChannelNotFound(
        cause: Throwable? = null,
    ) : SendbirdServiceException("Channel not found", cause)
}
