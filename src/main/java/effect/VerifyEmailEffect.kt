package effect

/** Where the older sign-in's code screen goes once the code is accepted, with the verified email's key. */
sealed interface VerifyEmailEffect {
    /** The password renewal (sign-in flow). */
    data class GoToRenewPassword(val codeId: String) : VerifyEmailEffect

    /** The new account's password (sign-up flow). */
    data class GoToPassword(val codeId: String) : VerifyEmailEffect
}
