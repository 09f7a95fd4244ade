package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl
import com.mimeza.fromm.data.fan.repository.LoginRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * 로그인 정보, 앱 preference, 토큰, 캐시, 데이터스토어를 차례로 비운 뒤 완료를 방출한다.
 */
class RemoveIdAndPasswordAction(
    private val owner: RemoveIdAndPasswordUseCase
) {

    suspend operator fun invoke(collector: FlowCollector<Unit>) {

        // 기존 preference 전체 삭제 및 토큰 삭제
        owner.loginPreferences.preferences.edit().remove("id").remove("refreshToken").apply()
        owner.loginPreferences.preferences.edit().clear().apply()

        // 기존 preference 전체 삭제
        owner.appPreferences.preferences.edit().clear().apply()

        // 저장된 토큰 삭제
        val loginRepository = owner.loginRepository as LoginRepositoryImpl
        // Each cast throws ClassCastException for any other implementation, which stops the later
        // clearing steps.
        loginRepository.tokenStorage.clearTokens()

        owner.cache.clear()

        (owner.dataStoreRepository as DataStoreRepositoryImpl).clearDataStore()

        // Unit is emitted only after every clear call returns, but apply() writes preferences
        // asynchronously, so disk writes may still be pending.
        collector.emit(Unit)
    }
}
