package com.mimeza.fromm.data.datasource.network.body

sealed class ReserveGoodbyeError {
    data object NotEnoughSlot : ReserveGoodbyeError()
    data class UnExceptedError(val message: String) : ReserveGoodbyeError()

    companion object {
        /**
         * Listed codes map to their cases; any other code keeps its text as the message, and a null
         * code becomes "Unknown Error".
         */
        fun convert(type: String?, errorData: Map<String, Any?>?): ReserveGoodbyeError = when (type) {
            "NOT_ENOUGH_SLOT" -> NotEnoughSlot
            else -> UnExceptedError(type ?: "Unknown Error")
        }
    }
}
