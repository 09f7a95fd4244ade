/*
 * Creates a broadcast room and fetches a publisher token at the same time, then returns both as a
 * pair. The data source is cast to LiveRepository, and args.roomType chooses which kind of room is
 * created.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.data.repositories.live.LiveDataSource
import com.mimeza.fromm.data.repositories.live.LiveRepository
import com.mimeza.fromm.domain.live.models.LiveRole
import com.mimeza.fromm.domain.live.models.LiveRoom
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

@Suppress("ClassName", "EnumEntryName")
internal suspend fun publishRoomAndToken(liveDataSource: LiveDataSource, args: LiveManageStreamMapCollector1): Pair<LiveRoom, AgoraToken> {
    // Because coroutineScope waits for both children, a failure in either request cancels the
    // other and is rethrown to the caller.
    return coroutineScope {
        (liveDataSource as LiveRepository).let { repo ->
            // The room and the publisher token are requested concurrently.
            val roomDeferred = async {
                when (args.roomType) {
                    LiveRoomType.LIVE -> {
                        val pair = args.mapper.map(args.key)
                        // The LIVE branch stores the chosen video quality name in preferences
                        // before the room is created.
                        repo.livePreferences.setVideoQualityOption(args.videoQualityOption.name)
                        repo.createLiveRoom(args.ids, pair)
                    }

                    LiveRoomType.AGORA -> repo.createAgoraRoom(args.ids) as LiveRoom.BroadcastRoom.Agora
                }
            }
            val tokenDeferred = async {
                repo.fetchAgoraToken(args.ids, LiveRole.PUBLISHER.value)
            }

            val (room, token) = roomDeferred.await() to tokenDeferred.await()
            room to token
        }
    }
}
