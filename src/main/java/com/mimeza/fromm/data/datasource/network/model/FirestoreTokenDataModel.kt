package com.mimeza.fromm.data.datasource.network.model

/**
 * The chat sign-in token handed out by the backend.
 */
data class FirestoreTokenDataModel(
    val accessToken: String,
)
