package repositories

import com.mimeza.fromm.data.datasource.network.ApiResponse
import com.mimeza.fromm.data.datasource.network.body.CreateLiveRoomBody
import com.mimeza.fromm.data.datasource.network.body.CreateLiveRoomRequest
import com.mimeza.fromm.data.datasource.network.body.EndLiveRoomRequest
import com.mimeza.fromm.data.datasource.network.body.LiveRoomBody
import com.mimeza.fromm.data.datasource.network.body.ReportUserRequest
import com.mimeza.fromm.data.datasource.network.body.StartLiveRoomBody
import com.mimeza.fromm.data.datasource.network.body.StartLiveRoomRequest
import com.mimeza.fromm.domain.live.models.VideoQualityOption
import com.mimeza.fromm.data.datasource.network.service.ChannelApiService
import com.mimeza.fromm.data.datasource.sendbird.MuteInfoModel
import com.mimeza.fromm.data.datasource.sendbird.SendbirdService
import com.mimeza.fromm.data.datasource.sendbird.UserMessageModel
import com.mimeza.fromm.data.repositories.live.ChatMessageMapper
import com.mimeza.fromm.data.repositories.live.LikeCountMapper
import com.mimeza.fromm.data.repositories.live.ViewerCountMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import liveevent.ChatMessage
import liveevent.Frozen
import liveevent.LiveEvent
import liveevent.Muted

/**
 * A live room for its viewer: the room from the backend (ChannelApiService) and its chat, an open
 * channel of the chat service named by the live room id, with the room's "liked" counter.
 */
class LiveDataSource(
    private val channelApiService: ChannelApiService,
    private val sendbirdService: SendbirdService,
) {
    /** The channel id and live room id of the room last fetched. */
    var ids: Pair<String, String> = "" to ""
        private set

    /** The backend's answer for the room (its errorType names a LiveRoomError when it fails). */
    suspend fun getLiveRoom(ids: Pair<String, String>): ApiResponse<LiveRoomBody> =
        channelApiService.getLiveRoom(ids.second, ids.first, ids.first).also { this.ids = ids }

    /** The broadcaster prepares a room in [channelId], not yet on air. */
    suspend fun createLiveRoom(channelId: String, title: String, targets: List<String>): ApiResponse<CreateLiveRoomBody> =
        channelApiService.createLiveRoom(channelId, CreateLiveRoomRequest(channelId, title, targets))

    /** The broadcaster's room goes on air, sent at [width] x [height]. */
    suspend fun startLiveRoom(ids: Pair<String, String>, width: Int, height: Int): ApiResponse<StartLiveRoomBody> =
        channelApiService.startLiveRoom(ids.first, ids.second, StartLiveRoomRequest(ids.first, width, height))

    /** The broadcaster ends the room. */
    suspend fun endLiveRoom(ids: Pair<String, String>): ApiResponse<Any> =
        channelApiService.endLiveRoom(ids.first, ids.second, EndLiveRoomRequest(ids.first))

    /** Reports the sender of [message] in the room last fetched. */
    suspend fun reportUser(userId: String, message: String, sendAt: Long): ApiResponse<Any> =
        channelApiService.reportUser(ids.first, ids.second, ReportUserRequest(ids.first, userId, message, sendAt))

    /** The video quality the broadcaster chose (kept while the app runs). */
    var videoQualityOption: VideoQualityOption = VideoQualityOption.DEFAULT

    /** The broadcaster's unsent chat text. */
    var draftMessage: String = ""

    /** Whether the chat connection is up. */
    fun isChatConnected(): Boolean = !sendbirdService.isConnectionClosed()

    /** Connects as the room's viewer and enters the room's chat. */
    suspend fun enterChat(userId: String, chatToken: String, nickname: String, liveRoomId: String) {
        sendbirdService.connect(userId, chatToken, nickname)
        sendbirdService.enterChannel(liveRoomId)
    }

    suspend fun likeCount(): Int = sendbirdService.getCurrentChannelMetaCounter(listOf(LIKED))[LIKED] ?: 0

    fun viewerCount(): Int = sendbirdService.getCurrentParticipantsCount()

    suspend fun isFrozen(): Boolean = sendbirdService.getCurrentFrozen()

    suspend fun mutedInfo(): MuteInfoModel = sendbirdService.getMyMutedInfo()

    /** Messages, likes and viewer counts of the entered chat as they come. */
    fun liveStream(): Flow<LiveEvent> = channelFlow {
        launch { sendbirdService.receivedMessage.collect(ChatMessageMapper { send(it) }) }
        launch { sendbirdService.metaCounter.collect(LikeCountMapper { send(it) }) }
        launch { sendbirdService.participantsCount.collect(ViewerCountMapper { send(it) }) }
    }

    /** The operator's freeze and mute of the entered chat. */
    fun manageStream(): Flow<LiveEvent> = channelFlow {
        launch { sendbirdService.isFrozen.collect { send(Frozen(it)) } }
        launch { sendbirdService.muted.collect { send(Muted(it)) } }
    }

    /** The chat's messages created between [from] and [until], oldest first. */
    suspend fun recentMessages(from: Long, until: Long): ArrayList<ChatMessage> =
        sendbirdService.getPreviousMessages(until, 100, true).filter { it.createdAt >= from }.mapTo(ArrayList()) { it.toChatMessage() }

    suspend fun sendMessage(text: String): ChatMessage? = sendbirdService.sendMessage(text)?.toChatMessage()

    suspend fun deleteMessage(id: Long) = sendbirdService.deleteMessage(id)

    suspend fun exitChat() = sendbirdService.exitChannel()

    private fun UserMessageModel.toChatMessage() =
        ChatMessage(message, sender?.nickname.orEmpty(), messageId, createdAt, sender?.userId.orEmpty())

    private companion object {
        const val LIKED = "liked"
    }
}
