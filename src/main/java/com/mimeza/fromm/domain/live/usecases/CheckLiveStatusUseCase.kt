package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.models.LiveState
import repositories.LiveDataSource

sealed interface LiveStatusResult {
    data class Changed(val liveState: LiveState) : LiveStatusResult
    data object Unchanged : LiveStatusResult
    data object Ended : LiveStatusResult
}

/**
 * Asks the backend again for the room last entered: a room that is gone has ended; one that is on
 * air is unchanged; one not yet started is a changed state.
 */
class CheckLiveStatusUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke(): LiveStatusResult {
        val room = liveDataSource.getLiveRoom(liveDataSource.ids).takeIf { it.success }?.data?.liveRoom
            ?: return LiveStatusResult.Ended
        return if (room.startedAt != null) LiveStatusResult.Unchanged else LiveStatusResult.Changed(LiveState.STANDBY)
    }
}
