/*
 * Sealed upload error with a single unexpected case holding a message.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class UploadError {
    data class UnExpectedError(
        val message: String
    ): UploadError()

    companion object {
        /**
         * convert keeps only type, falling back to Unknown Error when it is null.
         */
        @Suppress("UNUSED_PARAMETER")
        fun convert(type: String?, errorData: Map<String, Any?>?) : UploadError {
            return UnExpectedError(type ?: "Unknown Error")
        }
    }
}
