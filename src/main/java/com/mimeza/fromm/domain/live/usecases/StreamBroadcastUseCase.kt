/*
 * Passes the args' ids to the data source's publishBroadcast, which is the same call
 * PublishBroadcastV1UseCase makes.
 */
package com.mimeza.fromm.domain.live.usecases

import repositories.LiveDataSource

class StreamBroadcastUseCase(
    private val liveDataSource: LiveDataSource
) {
    suspend operator fun invoke(args: StreamBroadcastArgs) {
        liveDataSource.publishBroadcast(args.ids)
    }
}
