/*
 * A callable use case that holds a LiveDataSource and is invoked with
 * NotifyAgoraHostDisconnectedArgs.
 */
package com.mimeza.fromm.domain.live.usecases

import repositories.LiveDataSource

class NotifyAgoraHostDisconnectedUseCase(
    private val liveDataSource: LiveDataSource
) {
    suspend operator fun invoke(args: NotifyAgoraHostDisconnectedArgs) {}
}
