package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

/**
 * A live room as the viewer sees it: its host, the viewer's own standing in it and the stream.
 */
@JsonClass(generateAdapter = true)
data class LiveRoomDataModel(
    val id: String,
    val title: String,
    val targets: List<String>,
    val startedAt: Long?,
    val host: LiveHostDataModel,
    val user: UserDataModel,
    val broadcast: LiveBroadcastDataModel?,
) {
    @JsonClass(generateAdapter = true)
    data class UserDataModel(
        val userId: String,
        val level: String,
        val hasSupervisor: Boolean?,
        val chatToken: String?,
        val nickname: String?,
        val playbackUrl: String?,
        val chatPolicy: LiveChatPolicyDataModel?,
    )
}
