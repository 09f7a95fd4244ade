/*
 * Turns an error type and its optional detail map into a forbidden-words error case, where
 * FORBIDDEN_CONTENT is the only type that reads the map.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class CheckForbiddenWordsError {
    data class ForbiddenContent(
        val words: List<String>,
    ) : CheckForbiddenWordsError()
    data class UnExpectedError(
        val message: String,
    ): CheckForbiddenWordsError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): CheckForbiddenWordsError {
            return when (type) {
                "FORBIDDEN_CONTENT" -> ForbiddenContent(
                    errorData?.get("words") as? List<String> ?: emptyList()
                )

                else -> UnExpectedError(type ?: "Unknown Error")
            }
        }
    }
}
