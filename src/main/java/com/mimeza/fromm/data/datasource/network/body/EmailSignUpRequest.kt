package com.mimeza.fromm.data.datasource.network.body

/**
 * Email sign-up body (PerformSignUpUseCase): the address, the password encrypted as in
 * [SignInRequest], and the key the code verification gave for that address.
 */
data class EmailSignUpRequest(
    val username: String,
    val password: String,
    val deviceId: String,
    val verifiedKey: String,
    val isMarketingAgree: Boolean,
    val countryCode: String,
    val accountType: Int,
    val os: String,
)
