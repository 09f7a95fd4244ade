package com.mimeza.fromm.data.datasource.network.body

/**
 * Body of ChannelApiService.createLiveRoom: the channel the live opens in, its title and who it is
 * open to (the targets' lowercased names, as the live param carries them).
 */
data class CreateLiveRoomRequest(
    val channelId: String,
    val title: String,
    val targets: List<String>,
)
