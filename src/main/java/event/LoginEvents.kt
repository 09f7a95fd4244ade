package event

/** What the older sign-in's first screen (fan/ui/login/main) asks for: to sign in or to sign up. */
sealed interface LoginEvent

data object SignInEvent : LoginEvent

data object SignUpEvent : LoginEvent

/** Where the older sign-in's email screen goes once the email is checked. */
sealed interface LoginEmailEvent {
    /** The email has an account: on to its password. */
    data object NavigateToPasswordFragment : LoginEmailEvent

    /** A code was sent to the new email: on to its verification. */
    data object NavigateToEmailVerifyFragment : LoginEmailEvent
}

/** The email screen's email and its verification code's key, kept for the later screens. */
sealed interface EmailEvent {
    data class EmailEventChanged(val email: String, val codeId: String) : EmailEvent
}

/** The older sign-in's password renewal is done and the fan is signed in again. */
data object Completed

/** The older sign-up's terms are agreed; [isAgreed] says whether the optional (marketing) term is. */
data class TermsAgreementEvent(val isAgreed: Boolean)
