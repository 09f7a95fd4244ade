package messages

/**
 * The texts that the domain's exceptions carry (the first commit names this class but lacks it).
 * Each text follows its name, the way the project's placeholder strings do.
 */
object ErrorMessages {
    const val unexpectedError = "Unexpected error"
    const val authorizationFailed = "Authorization failed"
    const val artiNotFound = "Arti not found"
    const val notEnoughSlot = "Not enough slot"
    const val alreadyFriend = "Already friend"
    const val notFriend = "Not friend"
    const val notBestFriend = "Not best friend"
    const val chatNotFound = "Chat not found"
    const val ticketNotFound = "Ticket not found"
    const val subscriptionFailure = "Subscription failure"
    const val purchaseAccountMismatch = "Purchase account mismatch"

    /** The generic text, for errors that carry no text of their own. */
    fun default(): String = unexpectedError

    /** The generic text with the error code it stands for. */
    fun forCode(code: Int): String = "$unexpectedError ($code)"
}
