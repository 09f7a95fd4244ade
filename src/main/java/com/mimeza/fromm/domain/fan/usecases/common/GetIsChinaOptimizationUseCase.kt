package com.mimeza.fromm.domain.fan.usecases.common

import repository.CommonRepository

/**
 * Whether the China optimization (MQTT push instead of FCM) is on for this device.
 */
class GetIsChinaOptimizationUseCase(
    private val commonRepository: CommonRepository,
) {
    suspend operator fun invoke(): ChinaOptimizationResult =
        ChinaOptimizationResult(commonRepository.isChinaOptimizationEnabled())
}
