/*
 * The reset body: the account, the new password and the verification key.
 */
package com.mimeza.fromm.data.datasource.network.body

data class ResetPasswordRequest(
    val username: String,
    val password: String,
    val verifiedKey: String,
)
