package com.mimeza.fromm.domain.live.usecases

import repositories.LiveDataSource

/** Leaves the entered live chat. */
class ExitLiveUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke() = liveDataSource.exitChat()
}
