package com.mimeza.fromm.domain.fan.usecase

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import java.util.UUID

/**
 * 저장된 기기 ID가 비어 있으면 새 UUID를 발급해 저장한 뒤 로그인합니다.
 *
 * 자동 로그인 요청이 실패하면 저장된 login_key로 한 번 더 로그인을 시도하고,
 * login_key가 없으면 원래 에러를 그대로 던집니다.
 */
@OptIn(ExperimentalCoroutinesApi::class)
suspend operator fun SignInUseCase.invoke(args: SignInParams): Flow<Unit> = dataStoreRepository.deviceId
    .flatMapLatest { storedDeviceId ->
        var deviceId = storedDeviceId
        // If deviceId emits again, flatMapLatest cancels the unfinished request and repeats it
        // with the new value.
        if (deviceId.isBlank()) {
            deviceId = UUID.randomUUID().toString()
            dataStoreRepository.saveDeviceId(deviceId)
        }

        fanRepository
            .signIn(args.email, args.password, args.autoLogin, deviceId, false)
            .catch { e ->
                if (!args.autoLogin) throw e
                // Only auto-login retries; the stored login_key replaces the password, and the
                // last flag is true only on this call.
                val prefs = loginPreferences.preferences

                val password =
                    prefs.getString("login_key", "") ?: ""
                if (password.isEmpty()) throw e

                // Errors from this retry are not caught again and reach the collector.
                emitAll(
                    fanRepository
                        .signIn(args.email, password, true, deviceId, true)
                )
            }
    }
    .map { }
