package com.mimeza.fromm.data.datasource.network.body

sealed class WithdrawalError {
    data object ActivePurchasesExist : WithdrawalError()
    data object UserNotFound : WithdrawalError()
    data class UnExpectedError(val message: String) : WithdrawalError()

    companion object {
        /**
         * Listed codes map to their cases; any other code keeps its text as the message, and a null
         * code becomes "Unknown Error".
         */
        fun convert(type: String?, errorData: Map<String, Any?>?): WithdrawalError = when (type) {
            "ACTIVE_PURCHASES_EXIST" -> ActivePurchasesExist
            "USER_NOT_FOUND" -> UserNotFound
            else -> UnExpectedError(type ?: "Unknown Error")
        }
    }
}
