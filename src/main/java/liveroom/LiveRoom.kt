package liveroom

import com.mimeza.fromm.domain.live.models.Guest
import java.util.Date

/** The live room's host. */
data class UserInfo(val userId: String, val nickname: String, val profileUrl: String)

/** The broadcast: its live room id, title, start, the audiences it is open to and the stream to play. */
data class BroadcastInfo(val liveRoomId: String, val title: String, val startedAt: Date, val targets: List<String>, val streamUrl: String)

/** The viewer's own standing in the room. */
data class GuestInfo(val level: Guest.Level, val userId: String, val nickname: String)

/** The viewer's chat rules: at most [maxSendCount] messages in [duration] seconds, none holding a [forbiddenWords] entry. */
data class ViewerStats(val maxSendCount: Int, val duration: Int, val forbiddenWords: List<String>)

/** A live room as the viewer sees it, in the channel [channelId]. */
data class LiveRoom(val host: UserInfo, val broadcast: BroadcastInfo, val guest: GuestInfo, val channelId: String, val viewerStats: ViewerStats)

/** The room's chat channel and its like and viewer counts. */
data class LiveMeta(val chatUrl: String, val likeCount: Int, val viewerCount: Int)
