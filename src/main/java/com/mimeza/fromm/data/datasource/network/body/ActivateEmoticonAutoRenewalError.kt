/*
 * Error cases for activating emoticon auto-renewal, chosen by convert from the response's error
 * type string.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed interface ActivateEmoticonAutoRenewalError {
    companion object {
        /**
         * errorData is unused; null or an unmatched type yields UnExceptedError, with "Unknown
         * Error" when type is null.
         */
        fun convert(type: String?, errorData: Map<String, Any?>?): ActivateEmoticonAutoRenewalError = when (type) {
            "NO_EMOTICON" -> NoEmoticon
            "NO_EMOTICON_PURCHASE_HISTORY" -> NoEmoticonPurchaseHistory
            else -> UnExceptedError(type ?: "Unknown Error")
        }
    }

    data object NoEmoticon : ActivateEmoticonAutoRenewalError

    data object NoEmoticonPurchaseHistory : ActivateEmoticonAutoRenewalError

    data class UnExceptedError(val message: String) : ActivateEmoticonAutoRenewalError
}
