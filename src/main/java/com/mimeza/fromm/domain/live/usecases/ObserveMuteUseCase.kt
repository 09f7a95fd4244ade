package com.mimeza.fromm.domain.live.usecases

import kotlinx.coroutines.delay
import repositories.LiveDataSource

enum class MuteResult { Muted, Unmuted }

/** Waits out the viewer's mute in the entered chat, then tells whether it is still muted. */
class ObserveMuteUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke(): MuteResult {
        val info = liveDataSource.mutedInfo()
        if (info.isMuted && info.remainingDuration > 0) delay(info.remainingDuration)
        return if (liveDataSource.mutedInfo().isMuted) MuteResult.Muted else MuteResult.Unmuted
    }
}
