package emoticon

/** What the server answers when asked whether an emoticon pack's auto-renewal can be turned on. */
data class CheckEmoticonAutoRenewalResult(
    val frommPayAvailable: Boolean,
    val autoRenewalAvailable: Boolean,
)
