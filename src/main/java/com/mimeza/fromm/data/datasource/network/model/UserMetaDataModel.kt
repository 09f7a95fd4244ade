/*
 * Carries a user's optional last-joined time and required user and host chat room IDs.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class UserMetaDataModel(
    val lastJoinedAt: Date?,
    val userId: String,
    val hostChatRoomId: String,
)
