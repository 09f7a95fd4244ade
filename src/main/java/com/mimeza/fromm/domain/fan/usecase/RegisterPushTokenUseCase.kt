/*
 * Registers a push token for the user each time the stored token is emitted. A blank stored token
 * is replaced by a new random UUID, which is saved before registering. flatMapLatest drops the
 * registration flow for an older token when a new one arrives.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepository
import com.mimeza.fromm.data.fan.repository.PushTokenRepository
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class RegisterPushTokenUseCase @Inject constructor(
    private val dataStoreRepository: DataStoreRepository,
    private val pushTokenRepository: PushTokenRepository,
) {
    data class Args (val userId: String)

    operator fun invoke(args: Args): Flow<Unit> {
        return dataStoreRepository.getPushNotificationTokenFlow().flatMapLatest { tokenValue ->
            var token = tokenValue

            // 저장된 토큰이 없으면 새로 만들어 저장함
            if (token.isBlank()) {
                token = UUID.randomUUID().toString()
                dataStoreRepository.setPushNotificationToken(token)
            }

            // The repository's flow becomes this use case's output for the current token.
            pushTokenRepository.registerPushToken(args.userId, token)
        }
    }
}
