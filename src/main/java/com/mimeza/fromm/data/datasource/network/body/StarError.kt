/*
 * Maps an error type string into a closed set of star errors: "STAR_NOT_FOUND" becomes
 * StarNotFound, and any other type becomes UnExceptedError.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class StarError {
    companion object {
        /**
         * errorData is not read, and a null type gives the message "Unknown Error".
         */
        fun convert(
            type: String?,
            errorData: Map<String, Any?>?,
        ): StarError =
            when (type) {
                "STAR_NOT_FOUND" -> StarNotFound
                else -> UnExceptedError(type ?: "Unknown Error")
            }
    }

    data object StarNotFound : StarError()

    data class UnExceptedError(
        val message: String,
    ) : StarError()
}
