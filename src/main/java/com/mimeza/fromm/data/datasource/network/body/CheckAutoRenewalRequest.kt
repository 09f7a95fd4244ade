/*
 * The request body naming, by id, the star whose auto-renewal is checked.
 */
package com.mimeza.fromm.data.datasource.network.body

data class CheckAutoRenewalRequest(
    val starId: String,
)
