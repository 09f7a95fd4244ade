package com.mimeza.fromm.domain.live.usecases

import repositories.LiveDataSource

// The playback view model takes these but calls none of them yet: the room's guest, state, likes
// and bans come through ObserveLiveStreamUseCase, the toast through its effects.
class GetLiveStateUseCase(private val liveDataSource: LiveDataSource)
class ObserveGuestUseCase(private val liveDataSource: LiveDataSource)
class ObserveStateUseCase(private val liveDataSource: LiveDataSource)
class ShowToastUseCase
class ObserveLikeUseCase(private val liveDataSource: LiveDataSource)
class ObserveBannedUseCase(private val liveDataSource: LiveDataSource)
