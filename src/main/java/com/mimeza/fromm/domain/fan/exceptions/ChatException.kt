/*
 * Chat failures as AppException cases. A case built with no arguments gets the generic
 * unexpected-error message, and one that passes text keeps it; NotFound and ChatRoomNotFound pass
 * the same chat-not-found message.
 */
package com.mimeza.fromm.domain.fan.exceptions

import messages.ErrorMessages

sealed class ChatException : AppException {
    constructor() : super(ErrorMessages.unexpectedError)

    constructor(message: String) : super(message)

    data object NotFound : ChatException(ErrorMessages.chatNotFound)

    /**
     * Carries the offending words; as a data class, two instances are equal when their lists are
     * equal.
     */
    data class ForbiddenContent(
        val words: List<String>,
    ) : ChatException()

    data object MessageTooLong : ChatException()

    data object ChatCountExceeded : ChatException()

    data object ConnectionFailed : ChatException()

    data object ChatRoomNotFound : ChatException(ErrorMessages.chatNotFound)

    data object UserLevelIsNull : ChatException()

    data object UserLevelNotMatched : ChatException()

    data object FirestorePermissionDenied : ChatException()

    data object UnsupportedOnboardingType : ChatException()

    data object ForbiddenSendTime : ChatException()

    data object InvalidMentionedMessage : ChatException()

    data object InvalidEmoticon : ChatException()
}
