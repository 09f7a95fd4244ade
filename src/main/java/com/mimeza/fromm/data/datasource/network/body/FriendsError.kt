package com.mimeza.fromm.data.datasource.network.body

sealed class FriendsError {
    data class UnExpectedError(val message: String) : FriendsError()

    companion object {
        /**
         * Every code becomes the unexpected case holding its text; a null code becomes "Unknown Error".
         */
        fun convert(type: String?, errorData: Map<String, Any?>?): FriendsError =
            UnExpectedError(type ?: "Unknown Error")
    }
}
