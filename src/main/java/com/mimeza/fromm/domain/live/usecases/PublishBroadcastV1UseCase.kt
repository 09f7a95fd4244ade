/*
 * Publishes a broadcast by passing the args' ids straight to the data source's publishBroadcast,
 * adding nothing else.
 */
package com.mimeza.fromm.domain.live.usecases

import repositories.LiveDataSource

class PublishBroadcastV1UseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke(args: PublishBroadcastV1Args) {
        liveDataSource.publishBroadcast(args.ids)
    }
}
