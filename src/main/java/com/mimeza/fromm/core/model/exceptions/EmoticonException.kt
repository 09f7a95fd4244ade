package com.mimeza.fromm.core.model.exceptions

/** Emoticon auto-renewal errors the server names. */
sealed class EmoticonException : Exception() {
    data object NoEmoticon : EmoticonException()
    data object NoEmoticonPurchaseHistory : EmoticonException()
    data object AutoRenewalAlreadyRenewed : EmoticonException()
}
