// Stand-in: the chat SDK's session error codes (not in the tree): an expired, invalid or revoked
// session key or token; a request failing with one of them refreshes the session.
package errorcode

object SessionErrorCodes {
    val sessionErrorCodes = setOf(400302, 400309, 400310)

    @JvmStatic fun isSessionError(code: Int): Boolean = code in sessionErrorCodes

    /** The app id or API token was refused (400401). */
    fun Int.isInvalidAuthentication(): Boolean = this == 400401
}
