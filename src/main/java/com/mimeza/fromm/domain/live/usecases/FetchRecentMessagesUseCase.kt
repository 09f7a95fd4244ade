package com.mimeza.fromm.domain.live.usecases

import repositories.LiveDataSource

/** The live chat's messages within the range, to restore the chat after a gap. */
class FetchRecentMessagesUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke(param: TimeRangeParam): LiveResult {
        val messages = liveDataSource.recentMessages(param.from, param.until)
        return if (messages.isEmpty()) LiveResult.Empty.INSTANCE else LiveResult.Success(messages)
    }
}
