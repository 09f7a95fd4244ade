/*
 * Registers a user's push token with the chat repository and forwards each value of the returned
 * flow to the collector, using a freshly generated and stored id when the token is empty or
 * whitespace.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.fan.repository.ChatRepository
import com.mimeza.fromm.data.fan.repository.DataStoreRepository
import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import java.util.UUID

internal suspend fun collectRegisteredPushToken(
    collector: FlowCollector<Unit>,
    dataStoreRepository: DataStoreRepository,
    chatRepository: ChatRepository,
    userId: String,
    token: String,
) {
    // Without a token, a random id is generated and persisted in its place.
    val pushTokenChecked = token.ifBlank {
        val pushToken = UUID.randomUUID().toString()
        dataStoreRepository.storeValue(pushToken, DataStoreRepositoryImpl.PUSH_TOKEN_KEY)
        pushToken
    }
    // Storing finishes before registration begins, so the generated id stays saved even if
    // registration fails.
    collector.emitAll(chatRepository.registerPushToken(userId, pushTokenChecked))
}
