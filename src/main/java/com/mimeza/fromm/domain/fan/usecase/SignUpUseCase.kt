/*
 * Asks the fan repository to register a user with a SignUpBody built from the sign-up fields and
 * the stored device ID. When no usable ID is stored, it first creates and saves a random UUID.
 * Each emission is mapped to Unit, so callers see only completion or an error.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.model.SignUpBody
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import java.util.UUID

/**
 * 저장된 기기 ID가 비어 있으면 새 UUID를 발급해 저장한 뒤 회원가입을 요청합니다.
 */
@OptIn(ExperimentalCoroutinesApi::class)
suspend operator fun SignUpUseCase.invoke(args: SignUpParams): Flow<Unit> = dataStoreRepository.deviceId
    .flatMapLatest { storedDeviceId ->
        var deviceId = storedDeviceId
        // A whitespace-only ID counts as missing, the same as an empty one.
        if (deviceId.isBlank()) {
            deviceId = UUID.randomUUID().toString()
            dataStoreRepository.saveDeviceId(deviceId)
        }
        // Because of flatMapLatest, a new deviceId emission cancels a sign-up request that is
        // still running.
        fanRepository
            .signUp(
                SignUpBody(
                    email = args.email,
                    password = args.password,
                    nickname = args.nickname,
                    agreed = args.agreed,
                    birthday = args.birthday,
                    deviceId = deviceId,
                    deviceType = 1
                )
            )
    }
    .map { }
