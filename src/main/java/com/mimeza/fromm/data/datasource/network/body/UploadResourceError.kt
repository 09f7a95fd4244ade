package com.mimeza.fromm.data.datasource.network.body

sealed class UploadResourceError{

    companion object {
        /**
         * errorData is ignored, and a null type becomes UnExceptedError("Unknown Error").
         */
        fun convert(type: String?, errorData: Map<String, Any?>?): UploadResourceError {
            return UnExceptedError(type ?: "Unknown Error")
        }
    }

    data class UnExceptedError(val message: String): UploadResourceError()
}
