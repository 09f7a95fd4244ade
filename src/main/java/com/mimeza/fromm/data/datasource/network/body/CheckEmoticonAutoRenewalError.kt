/*
 * Turns an error type string into one of a fixed set of emoticon auto-renewal error cases, so
 * callers can branch with an exhaustive when instead of comparing raw strings.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed interface CheckEmoticonAutoRenewalError {
    data object NoEmoticonPurchaseHistory : CheckEmoticonAutoRenewalError
    data object NoEmoticon : CheckEmoticonAutoRenewalError
    data object AutoRenewalAlreadyRenewed : CheckEmoticonAutoRenewalError
    data class UnExceptedError(
        val message: String
    ) : CheckEmoticonAutoRenewalError
    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?) : CheckEmoticonAutoRenewalError {
            // Matching is exact and case-sensitive; any other string becomes UnExceptedError
            // holding that string, and a null type holds the text Unknown Error.
            return when (type) {
                "NO_EMOTICON_PURCHASE_HISTORY" -> NoEmoticonPurchaseHistory
                "NO_EMOTICON" -> NoEmoticon
                "AUTO_RENEWAL_ALREADY_RENEWED" -> AutoRenewalAlreadyRenewed
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
