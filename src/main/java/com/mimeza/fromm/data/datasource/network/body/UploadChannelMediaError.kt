/*
 * convert always yields UnExceptedError holding the given type, or "Unknown Error" when type is
 * null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class UploadChannelMediaError{

    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): UploadChannelMediaError {
            return UnExceptedError(type ?: "Unknown Error")
        }
    }

    data class UnExceptedError(val message: String): UploadChannelMediaError()
}
