/*
 * Holds failures not tied to one area; ForbiddenContent carries lists of words grouped under
 * string keys and has the generic unexpected-error message.
 */
package com.mimeza.fromm.domain.fan.exceptions

import messages.ErrorMessages

sealed class CommonException(
    message: String,
) : AppException(message) {
    data class ForbiddenContent(
        val words: Map<String, List<String>>,
    ) : CommonException(ErrorMessages.unexpectedError)
}
