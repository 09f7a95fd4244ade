/*
 * Joins an Agora live playback as a viewer. It fetches the room and a subscriber-role token at the
 * same time and returns both as a pair. The room result is cast to an Agora playback room, so any
 * other room type throws.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.models.LiveRole
import com.mimeza.fromm.domain.live.models.LiveRoom
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import repositories.LiveDataSource

class JoinLiveAgoraUseCase(
    private val liveDataSource: LiveDataSource,
) {
    suspend operator fun invoke(args: JoinLiveAgoraArgs): Pair<LiveRoom.PlaybackRoom.Agora, String> =
        coroutineScope {
            // Room info and subscriber token are fetched in parallel
            val playbackInfo = async { liveDataSource.getLiveRoom(args.ids) as LiveRoom.PlaybackRoom.Agora }
            val playbackToken = async {
                liveDataSource.getAgoraToken(
                    args.ids,
                    LiveRole.SUBSCRIBER.roleName
                )
            }

            // Awaiting both inside coroutineScope means a failure in either fetch cancels the
            // other and passes to the caller.
            Pair(playbackInfo.await(), playbackToken.await())
        }
}
