package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.data.datasource.network.body.LiveRoomBody
import com.mimeza.fromm.data.datasource.network.body.LiveRoomError
import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.mimeza.fromm.domain.live.models.Guest
import com.mimeza.fromm.domain.live.models.LiveState
import java.util.Date
import java.util.Locale
import liveroom.BroadcastInfo
import liveroom.GuestInfo
import liveroom.LiveMeta
import liveroom.LiveRoom
import liveroom.UserInfo
import liveroom.ViewerStats
import repositories.LiveDataSource

/** The channel id and live room id to enter, and whether the chat is known to be frozen. */
data class LaunchParams(val channelAndLiveRoom: Pair<String, String>, val isFreezeOn: Boolean)

sealed interface LaunchResult {
    /** The room could not be had. */
    data class Error(val error: LiveRoomError) : LaunchResult

    /** The viewer is banned from the room. */
    data object Blocked : LaunchResult

    data class Success(
        val liveRoom: LiveRoom,
        val liveMeta: LiveMeta,
        val liveState: LiveState,
        val isMuted: Boolean,
        val isFreezeOn: Boolean,
    ) : LaunchResult
}

/**
 * Enters a live room as its viewer: fetches the room, connects to its chat with the viewer's chat
 * token and enters it, then reads the room's likes, viewers, freeze and the viewer's mute.
 */
class LaunchLiveUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke(params: LaunchParams): LaunchResult {
        val response = liveDataSource.getLiveRoom(params.channelAndLiveRoom)
        val room = (response.data as LiveRoomBody?)?.liveRoom
        if (!response.success || room == null) {
            return when (val error = LiveRoomError.convert(response.errorType, response.errorData)) {
                LiveRoomError.BannedUser -> LaunchResult.Blocked
                else -> LaunchResult.Error(error)
            }
        }
        val user = room.user
        liveDataSource.enterChat(user.userId, user.chatToken.orEmpty(), user.nickname.orEmpty(), room.id)
        return LaunchResult.Success(
            room.toLiveRoom(params.channelAndLiveRoom.first),
            LiveMeta(room.id, liveDataSource.likeCount(), liveDataSource.viewerCount()),
            if (room.startedAt == null) LiveState.STANDBY else LiveState.ONGOING,
            liveDataSource.mutedInfo().isMuted,
            params.isFreezeOn || liveDataSource.isFrozen(),
        )
    }

    private fun LiveRoomDataModel.toLiveRoom(channelId: String) = LiveRoom(
        UserInfo(host.userId, host.nickname[Locale.getDefault().language] ?: host.nickname.values.firstOrNull().orEmpty(), host.profileUrl),
        BroadcastInfo(id, title, Date(startedAt ?: 0L), targets, user.playbackUrl ?: broadcast?.streamUrl.orEmpty()),
        GuestInfo(Guest.Level.entries.firstOrNull { it.name == user.level } ?: Guest.Level.FAN, user.userId, user.nickname.orEmpty()),
        channelId,
        user.chatPolicy?.run { ViewerStats(maxSendCount, duration, forbiddenWords) } ?: ViewerStats(0, 0, emptyList()),
    )
}
