package com.mimeza.fromm.data.datasource.network.body

/**
 * Sign-up body; password is encrypted the same way as in [SignInRequest].
 */
data class SignUpRequest(
    val username: String,
    val password: String,
    val deviceId: String,
    val nickname: String,
    val gender: Boolean,
    val os: String,
    val invitation: String,
    val birth: String,
)
