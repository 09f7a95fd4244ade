/*
 * Holds a product ID, purchase token and force flag, compared by value.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan

data class VerifyPurchaseRequest(
    val productId: String,
    val purchaseToken: String,
    val force: Boolean
)
