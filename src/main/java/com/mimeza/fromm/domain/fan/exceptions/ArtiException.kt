/*
 * Arti failures as AppException cases, built through two constructors: with no arguments a case
 * gets the generic unexpected-error message, while a case that passes its own text keeps that
 * text.
 */
package com.mimeza.fromm.domain.fan.exceptions

import messages.ErrorMessages

sealed class ArtiException : AppException {
    constructor() : super(ErrorMessages.unexpectedError)

    constructor(message: String) : super(message)

    /**
     * This case and the four friend and slot cases carry their own messages; the rest fall back to
     * the generic text.
     */
    data object ArtiNotFound : ArtiException(ErrorMessages.artiNotFound)

    data object AlreadyFavorite : ArtiException()

    data object NotFavorite : ArtiException()

    data object NotEnoughSlot :
        ArtiException(ErrorMessages.notEnoughSlot)

    data object AlreadyRenewed : ArtiException()

    data object AlreadyRevoked : ArtiException()

    data object AlreadyFriend :
        ArtiException(ErrorMessages.alreadyFriend)

    data object NotFriend :
        ArtiException(ErrorMessages.notFriend)

    data object NotBestFriend :
        ArtiException(ErrorMessages.notBestFriend)
}
