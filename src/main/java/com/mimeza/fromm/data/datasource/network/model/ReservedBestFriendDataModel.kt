package com.mimeza.fromm.data.datasource.network.model

/**
 * A best friend whose goodbye is reserved: the artist, the days left and the share link.
 */
data class ReservedBestFriendDataModel(
    val star: StarDataModel,
    val dDay: Long,
    val sharedUrl: String?,
)
