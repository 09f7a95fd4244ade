/*
 * Maps the error type string from a translation call to a typed error. The two known codes give
 * singleton objects; any other type, or null, becomes UnExceptedError carrying that type or
 * "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class TranslationError {
    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): TranslationError {
            return when (type) {
                "NOT_SUPPORT_TRANSLATION" -> NotSupportTranslation
                "TRANSLATION_FAIL" -> TranslationFail
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }

    }

    data object NotSupportTranslation : TranslationError()
    data object TranslationFail : TranslationError()
    data class UnExceptedError(val message: String) : TranslationError()
}
