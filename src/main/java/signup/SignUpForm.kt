package signup

import java.util.Locale

/**
 * What the older sign-in and sign-up screens (fan/ui/login) gather step by step: whether this is
 * the sign-in flow, the email, the verified code's key ([codeId]), the password, the language and
 * whether the optional (marketing) terms were agreed.
 */
data class SignUpForm(
    val isSignIn: Boolean = false,
    val email: String = "",
    val codeId: String = "",
    val password: String = "",
    val languageCode: String = Locale.getDefault().language,
    val marketing: Boolean = false,
) {
    fun isSignInFlow(): Boolean = isSignIn
}
