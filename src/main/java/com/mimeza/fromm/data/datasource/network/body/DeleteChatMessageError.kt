package com.mimeza.fromm.data.datasource.network.body

sealed class DeleteChatMessageError {
    data class UnExceptedError(val message: String) : DeleteChatMessageError()

    companion object {
        /**
         * Every code becomes the unexpected case holding its text; a null code becomes "Unknown Error".
         */
        fun convert(type: String?, errorData: Map<String, Any?>?): DeleteChatMessageError =
            UnExceptedError(type ?: "Unknown Error")
    }
}
