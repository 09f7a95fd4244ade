package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.domain.live.models.PublishType
import com.mimeza.fromm.domain.live.models.VideoQualityOption
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import liveevent.ChatMessage
import liveroom.BroadcastInfo
import liveroom.LiveMeta
import liveroom.UserInfo
import livemodels.EncodingSettings
import livemodels.LiveRoomConfig
import livemodels.LiveRoomInfo
import repositories.LiveDataSource

// The broadcaster's side of a live room (the broadcast screen's use cases): the room from the
// backend (ChannelApiService over LiveDataSource) and its chat, the chat service's open channel.

private fun LiveRoomDataModel.toLiveRoomInfo() = LiveRoomInfo(
    UserInfo(host.userId, host.nickname[Locale.getDefault().language] ?: host.nickname.values.firstOrNull().orEmpty(), host.profileUrl),
    BroadcastInfo(id, title, Date(startedAt ?: 0L), targets, broadcast?.streamUrl.orEmpty()),
    id,
)

/** The channel id and live room id to broadcast in; a re-request comes back to a room after a drop. */
data class LaunchParam(val channelId: String, val liveRoomId: String, val isReRequest: Boolean)

/**
 * Opens the broadcaster's room: fetches it, connects to its chat as the host and enters it, then
 * reads its likes, viewers and freeze. A room that cannot be had, or is not the signed-in user's
 * own, is ignored.
 */
class LaunchUseCase(private val liveDataSource: LiveDataSource) {
    sealed interface Result {
        data object Ignored : Result

        /** [shouldEnd]: a re-request found the room no longer on air, so the broadcast ends. */
        data class Launched(
            val roomInfo: LiveRoomInfo,
            val liveState: LiveState,
            val liveMeta: LiveMeta,
            val isFrozen: Boolean,
            val shouldEnd: Boolean,
        ) : Result
    }

    suspend operator fun invoke(param: LaunchParam): Result {
        val response = liveDataSource.getLiveRoom(param.channelId to param.liveRoomId)
        val room = response.data?.liveRoom
        if (!response.success || room == null || room.user.userId != room.host.userId) return Result.Ignored
        liveDataSource.enterChat(room.user.userId, room.user.chatToken.orEmpty(), room.user.nickname.orEmpty(), room.id)
        return Result.Launched(
            room.toLiveRoomInfo(),
            if (room.startedAt == null) LiveState.STANDBY else LiveState.ONGOING,
            LiveMeta(room.id, liveDataSource.likeCount(), liveDataSource.viewerCount()),
            liveDataSource.isFrozen(),
            param.isReRequest && room.startedAt == null,
        )
    }
}

/** The room to put on air, how, at which quality and with which encoder settings. */
data class PublishParam(
    val launchParams: Pair<String, String>,
    val publishType: PublishType,
    val option: VideoQualityOption,
    val encodingSettings: EncodingSettings,
)

/** Puts the room on air at the option's picture size. */
class PublishUseCase(private val liveDataSource: LiveDataSource) {
    sealed interface Result {
        data class Created(val liveRoom: LiveRoomInfo) : Result

        data object Failed : Result
    }

    suspend operator fun invoke(param: PublishParam): Result {
        val response = liveDataSource.startLiveRoom(param.launchParams, param.option.width, param.option.height)
        val room = response.data?.liveRoom
        return if (response.success && room != null) Result.Created(room.toLiveRoomInfo()) else Result.Failed
    }
}

/** The room (channel id, live room id) to end. */
data class EndParam(val launchParams: Pair<String, String>)

/** Ends the room on the backend; a refusal throws, so the view stays as it was. */
class EndUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke(param: EndParam) {
        val response = liveDataSource.endLiveRoom(param.launchParams)
        check(response.success) { "end live room: ${response.errorType}" }
    }
}

/** Leaves the room's chat once the ended broadcast is closed. */
class CloseUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke() = liveDataSource.exitChat()
}

/**
 * After the stream dropped: with the chat connection up the stream is retried; otherwise the room
 * is asked for again: gone means ended, not on air means it is launched again, on air means the
 * host is disconnected.
 */
class WaitForReconnectUseCase(private val liveDataSource: LiveDataSource) {
    sealed interface Result {
        data object Retry : Result

        data object Relaunch : Result

        data class StateChanged(val liveState: LiveState) : Result
    }

    suspend operator fun invoke(): Result {
        if (liveDataSource.isChatConnected()) return Result.Retry
        val room = liveDataSource.getLiveRoom(liveDataSource.ids).takeIf { it.success }?.data?.liveRoom
            ?: return Result.StateChanged(LiveState.ENDED)
        return if (room.startedAt == null) Result.Relaunch else Result.StateChanged(LiveState.DISCONNECTED)
    }
}

/** Waits the given time, then tells whether the chat connection is back. */
class CheckReconnectUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke(param: DelayParam): SuccessResult {
        delay(param.delay)
        return SuccessResult(liveDataSource.isChatConnected())
    }
}

/** The broadcaster's chosen video quality and the room's encoding rules. */
class VideoQualityUseCase(private val liveDataSource: LiveDataSource) {
    data class Result(val videoQualityOption: VideoQualityOption, val config: LiveRoomConfig)

    operator fun invoke(): Result = Result(liveDataSource.videoQualityOption, LiveRoomConfig(frameRate = 30, keyFrameSeconds = 2))
}

/** Keeps the video quality the broadcaster chose in the settings. */
class SettingsUseCase(private val liveDataSource: LiveDataSource) {
    operator fun invoke(option: VideoQualityOption) {
        liveDataSource.videoQualityOption = option
    }
}

/** Sends the broadcaster's chat message; null when the chat gave none back. */
class SendUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke(text: String): ChatMessage? = liveDataSource.sendMessage(text)
}

/** Deletes a message of the room's chat. */
class DeleteUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke(messageId: Long) = liveDataSource.deleteMessage(messageId)
}

/** Reports the sender of a chat message to the operator; true when the backend took it. */
class ReportUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke(message: ChatMessage): Boolean =
        liveDataSource.reportUser(message.senderId, message.message, message.createdAt).success
}

/** Keeps the broadcaster's unsent chat text while the broadcast screen is away. */
class SaveDraftUseCase(private val liveDataSource: LiveDataSource) {
    operator fun invoke(text: String) {
        liveDataSource.draftMessage = text
    }
}

/** The unsent chat text kept for the broadcast screen. */
class LoadUseCase(private val liveDataSource: LiveDataSource) {
    operator fun invoke(): String = liveDataSource.draftMessage
}

/** Drops the unsent chat text. */
class CancelUseCase(private val liveDataSource: LiveDataSource) {
    operator fun invoke() {
        liveDataSource.draftMessage = ""
    }
}
