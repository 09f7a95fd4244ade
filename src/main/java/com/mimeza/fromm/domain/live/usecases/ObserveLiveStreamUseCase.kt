package com.mimeza.fromm.domain.live.usecases

import repositories.LiveDataSource

/**
 * The entered room's live stream: its chat messages, likes and viewers, or with [manage] the
 * operator's freeze and mute.
 */
class ObserveLiveStreamUseCase(private val liveDataSource: LiveDataSource, private val manage: Boolean = false) {
    operator fun invoke(): LiveStreamResult =
        LiveStreamResult(if (manage) liveDataSource.manageStream() else liveDataSource.liveStream())
}
