package com.mimeza.fromm.data.datasource.network.model

/**
 * Signed access to the resource (media) domain, handed out with each token.
 */
data class ResourceTokenDataModel(
    val signature: String,
    val policy: String,
    val publicKey: String,
    val domain: String,
)
