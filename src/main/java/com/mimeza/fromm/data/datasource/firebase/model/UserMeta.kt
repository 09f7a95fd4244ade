/*
 * Holds a user's id, host chat room id and last join time, which may be null.
 */
package com.mimeza.fromm.data.datasource.firebase.model

import java.util.Date

data class UserMeta(
    val userId: String,
    val hostChatRoomId: String,
    val lastJoinedAt: Date?,
)
