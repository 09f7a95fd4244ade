/*
 * A callable use case that holds a LiveDataSource and is invoked with RenewAgoraTokenArgs.
 */
package com.mimeza.fromm.domain.live.usecases

import repositories.LiveDataSource

class RenewAgoraTokenUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke(args: RenewAgoraTokenArgs) = TODO("Agora token renewal")
}
