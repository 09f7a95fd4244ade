/*
 * Carries the user object nested in AgoraLiveRoomDataModel; userId, level and hasSupervisor are
 * required, and the other three may be null.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgoraLiveUserDataModel(
    val userId: String,
    val level: String,
    val hasSupervisor: Boolean,
    val chatToken: String?,
    val nickname: String?,
    val chatPolicy: LiveChatPolicyDataModel?
)
