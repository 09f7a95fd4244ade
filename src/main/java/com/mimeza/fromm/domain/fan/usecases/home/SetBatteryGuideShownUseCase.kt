/*
 * Marks the battery guide as shown, which turns the launch check's GLOBAL battery prompt false.
 */
package com.mimeza.fromm.domain.fan.usecases.home

import repository.CommonRepository
import javax.inject.Inject

class SetBatteryGuideShownUseCase @Inject constructor(
    private val commonRepository: CommonRepository
) {
    suspend operator fun invoke() {
        commonRepository.setBatteryGuideShown(true)
    }
}
