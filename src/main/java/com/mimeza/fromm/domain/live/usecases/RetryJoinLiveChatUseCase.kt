/*
 * A callable use case that holds a LiveDataSource and is invoked with RetryJoinLiveChatArgs.
 */
package com.mimeza.fromm.domain.live.usecases

import repositories.LiveDataSource

class RetryJoinLiveChatUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke(args: RetryJoinLiveChatArgs): Unit = TODO("Retry logic")
}
