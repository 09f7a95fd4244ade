/*
 * Pairs a user id with an access token, and toString hides the token.
 */
package com.mimeza.fromm.domain.fan.usecases.auth

data class SessionCredentials(val userId: String, val accessToken: String) {
    override fun toString(): String = "Success(userId=$userId, accessToken=****)"
}
