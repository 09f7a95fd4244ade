package com.mimeza.fromm.data.datasource.sendbird

/**
 * Whether the connected user is muted in the entered channel, and for how many ms more.
 */
data class MuteInfoModel(
    val isMuted: Boolean,
    val remainingDuration: Long,
)
