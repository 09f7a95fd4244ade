/*
 * A callable use case that holds a LiveDataSource and is invoked with PublishBroadcastV2Args.
 */
package com.mimeza.fromm.domain.live.usecases

import repositories.LiveDataSource

class PublishBroadcastV2UseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke(args: PublishBroadcastV2Args) = TODO("use ark2")
}
