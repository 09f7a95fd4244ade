/*
 * The body pairing the account's username with the code that was entered.
 */
package com.mimeza.fromm.data.datasource.network.body

data class VerifyVerificationCodeRequest(
    val username: String,
    val code: String,
)
