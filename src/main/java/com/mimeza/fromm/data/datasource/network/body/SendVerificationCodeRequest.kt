/*
 * The body naming, by username, the account that the code is sent to.
 */
package com.mimeza.fromm.data.datasource.network.body

data class SendVerificationCodeRequest(
    val username: String,
)
