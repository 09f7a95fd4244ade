/*
 * Maps an error type string to a RecommendEmoticonPacksError; only the catch-all branch exists, so
 * every type becomes UnExceptedError, and null gives "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class RecommendEmoticonPacksError {
    data class UnExceptedError(
        val message: String
    ) : RecommendEmoticonPacksError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): RecommendEmoticonPacksError {
            return when (type) {
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
