package com.mimeza.fromm.data.datasource.network.body

/**
 * Log-in body; password is the AES/CBC hex of the plain password keyed by deviceId.
 */
data class SignInRequest(
    val username: String,
    val password: String,
    val deviceId: String,
    val os: String,
    val notice: Boolean,
)
