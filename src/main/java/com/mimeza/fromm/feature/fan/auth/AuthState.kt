package com.mimeza.fromm.feature.fan.auth

import com.mimeza.fromm.core.architecture.mvi.MviState

/**
 * What the auth flow carries to its last screen (the first commit names it but lacks it): the
 * direction, the email, and for sign-up or reset the verified key (newPassword) and the marketing
 * choice (confirmPassword), as the password screen hands them to its use cases.
 */
data class AuthState(
    val directions: Directions,
    val email: String,
    val password: String,
    val newPassword: String,
    val confirmPassword: Boolean,
) : MviState {
    enum class Directions { SIGN_IN, SIGN_UP, RESET_PASSWORD }
}
