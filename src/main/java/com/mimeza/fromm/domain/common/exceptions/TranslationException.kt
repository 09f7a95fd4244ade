/*
 * Sealed set of translation errors: an unsupported language or a failed translation.
 */
package com.mimeza.fromm.domain.common.exceptions

sealed class TranslationException : Exception() {
    data object NotSupportLanguage : TranslationException()
    data object TranslationFail : TranslationException()
}
