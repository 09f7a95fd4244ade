/*
 * A callable use case that holds a LiveDataSource and is invoked with LogLiveBroadcastEventArgs.
 */
package com.mimeza.fromm.domain.live.usecases

import repositories.LiveDataSource

class LogLiveBroadcastEventUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke(args: LogLiveBroadcastEventArgs) = TODO("log schema first")
}
