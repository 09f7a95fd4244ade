package com.mimeza.fromm.domain.live.usecases

import repositories.LiveDataSource

operator fun LiveStateResult.component1() = isFrozen
operator fun LiveStateResult.component2() = isMuted

/** The entered chat's freeze and the viewer's mute, read again (after the screen comes back). */
class RestoreLiveManageUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke() = LiveStateResult(liveDataSource.isFrozen(), liveDataSource.mutedInfo().isMuted)
}
