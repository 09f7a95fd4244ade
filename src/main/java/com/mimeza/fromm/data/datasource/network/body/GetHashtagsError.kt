package com.mimeza.fromm.data.datasource.network.body

sealed class GetHashtagsError {
    data class UnExceptedError(val message: String) : GetHashtagsError()

    companion object {
        /**
         * Every code becomes the unexpected case holding its text; a null code becomes "Unknown Error".
         */
        fun convert(type: String?, errorData: Map<String, Any?>?): GetHashtagsError =
            UnExceptedError(type ?: "Unknown Error")
    }
}
