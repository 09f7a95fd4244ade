package livemodels

import com.mimeza.fromm.domain.live.models.VideoQualityOption
import liveroom.BroadcastInfo
import liveroom.UserInfo

/** A live room as its broadcaster sees it: the streamer, the broadcast and the chat channel it talks in. */
data class LiveRoomInfo(val streamerInfo: UserInfo, val broadcastInfo: BroadcastInfo, val chatChannelArn: String)

/** What the broadcast screen lets the broadcaster do: show the chat over the picture, turn the microphone on, switch cameras. */
data class ControlFlags(val canOverlay: Boolean, val canEnableMicroPhone: Boolean, val canChangeCamera: Boolean)

/** The encoder's settings: bit rate, frames a second, frames between key frames and the highest bit rate. */
data class EncodingSettings(val videoBitRate: Int, val videoFrameRate: Int, val videoGop: Int, val videoMaxBitRate: Int)

/** The room's encoding rules: frames a second and seconds between key frames, whatever the quality. */
data class LiveRoomConfig(val frameRate: Int, val keyFrameSeconds: Int) {
    /** The encoder settings for [option]: its bit rate, at most half again as high when the network allows. */
    fun toStreamProfile(option: VideoQualityOption): EncodingSettings =
        EncodingSettings(option.bitRate, frameRate, frameRate * keyFrameSeconds, option.bitRate * 3 / 2)
}
