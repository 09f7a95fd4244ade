/*
 * A star chat room's detail with its host, parsed by Moshi.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * A missing lastJoinedAt fails parsing.
 */
@JsonClass(generateAdapter = true)
data class StarChatRoomDetailDataModel(
    val id: String,
    val chatRoomTitle: String?,
    val lastJoinedAt: Date,
    val host: HostDataModel,
)
