/*
 * Sealed error type whose one case carries a message.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class UploadChannelResourceError {
    data class UnExceptedError(
        val message: String
    ): UploadChannelResourceError()

    companion object {
        /**
         * Only type is used, and null becomes Unknown Error; errorData is ignored.
         */
        @Suppress("UNUSED_PARAMETER")
        fun convert(type: String?, errorData: Map<String, Any?>?) : UploadChannelResourceError {
            return UnExceptedError(type ?: "Unknown Error")
        }
    }
}
