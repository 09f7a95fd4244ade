package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.models.RoomInfo
import repositories.LiveDataSource

/** Prepares the broadcaster's live in a channel: the backend creates its room, not yet on air. */
class PrepareLiveUseCase(private val liveDataSource: LiveDataSource) {
    sealed interface Result {
        data class Prepared(val channelId: String, val liveRoomId: String) : Result

        data object Failed : Result
    }

    suspend operator fun invoke(channelId: String, title: String, targets: List<RoomInfo.Target>): Result {
        val response = liveDataSource.createLiveRoom(channelId, title, targets.map { it.name.lowercase() })
        val room = response.data?.liveRoom
        return if (response.success && room != null) Result.Prepared(channelId, room.id) else Result.Failed
    }
}
