/*
 * Successful sign-up result that carries the auth resource taken from the returned token.
 */
package com.mimeza.fromm.domain.fan.usecases.auth

import model.AuthResource

data class SignUpSuccess(val authResource: AuthResource) : AuthUseCase() {
    override fun toString(): String = "Success(authResource=$authResource)"
}
