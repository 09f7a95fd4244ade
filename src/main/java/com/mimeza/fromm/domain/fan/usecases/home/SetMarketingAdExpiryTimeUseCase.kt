/*
 * Pushes the marketing ad expiry 30 days ahead, which keeps the launch ads off until then.
 */
package com.mimeza.fromm.domain.fan.usecases.home

import repository.CommonRepository
import javax.inject.Inject

class SetMarketingAdExpiryTimeUseCase @Inject constructor(
    private val commonRepository: CommonRepository
) {
    suspend operator fun invoke() {
        // 30*24*60*60*1000L = 2,592,000,000 ms. The L makes the last step Long math, which would
        // overflow Int.
        val expiryTimeMillis = System.currentTimeMillis() + 30*24*60*60*1000L
        commonRepository.setMarketingAdExpiryTime(expiryTimeMillis)
    }
}
