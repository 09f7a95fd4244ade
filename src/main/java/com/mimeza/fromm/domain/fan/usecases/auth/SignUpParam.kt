/*
 * Carries the sign-up form, and toString hides the password and verified key. The order of the
 * properties matters because PerformSignUpUseCase destructures them by position.
 */
package com.mimeza.fromm.domain.fan.usecases.auth

data class SignUpParam(
    val email: String,
    val password: String,
    val verifiedKey: String,
    val isMarketingAgree: Boolean,
) {
    override fun toString(): String =
        "Param(email=$email, password=****, verifiedKey=****, isMarketingAgree=$isMarketingAgree)"
}
