/*
 * Sealed user errors; its one case reuses the subscription failure message.
 */
package com.mimeza.fromm.domain.fan.exceptions

import messages.ErrorMessages

sealed class UserException(message: String): AppException(message) {
    data object ActivePurchasesExist : UserException(ErrorMessages.subscriptionFailure)

}
