/*
 * A callable use case that holds a LiveDataSource and is invoked with
 * NotifyAgoraHostReconnectedArgs.
 */
package com.mimeza.fromm.domain.live.usecases

import repositories.LiveDataSource

class NotifyAgoraHostReconnectedUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke(args: NotifyAgoraHostReconnectedArgs) {}
}
