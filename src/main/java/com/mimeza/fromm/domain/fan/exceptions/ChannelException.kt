/*
 * Channel failures; both cases share the generic unexpected-error message and differ only by type.
 */
package com.mimeza.fromm.domain.fan.exceptions

import messages.ErrorMessages

sealed class ChannelException : AppException(ErrorMessages.unexpectedError) {
    data object ChannelNotFound : ChannelException()

    data object TooManyCreatePosts : ChannelException()
}
