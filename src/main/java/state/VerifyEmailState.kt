package state

/** What the older sign-in's code screen shows. */
sealed interface VerifyEmailState {
    data object Idle : VerifyEmailState

    /** A code was sent to the email ([codeId] is what the form keeps for it): the timer starts again. */
    data class CodeSent(val codeId: String) : VerifyEmailState

    /** The code typed is incomplete again: its error is hidden. */
    data object ClearError : VerifyEmailState

    /** The input is emptied. */
    data object ClearInput : VerifyEmailState

    /** The code was refused with [message]. */
    data class Error(val message: String) : VerifyEmailState
}
