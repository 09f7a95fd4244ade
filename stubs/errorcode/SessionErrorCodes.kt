// Stand-in: the chat SDK's session error codes (not in the tree): an invalid token, an expired key or a
// revoked session; a request failing with one of them refreshes the session.
package errorcode

object SessionErrorCodes {
    val sessionErrorCodes = setOf(400302, 400309, 400310)

    @JvmStatic fun isSessionError(code: Int): Boolean = code in sessionErrorCodes
}

/** The app id or API token was refused (400401). */
fun Int.isInvalidAuthentication(): Boolean = this == 400401

/** The user was deactivated (400300) or deleted (400301), or the session token revoked (400310). */
val Int.isRevoked: Boolean get() = this == 400300 || this == 400301 || this == 400310
