/*
 * Persists when marketing ads expire, as an epoch-millisecond time thirty days from now.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepository
import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl

internal suspend fun saveMarketingAdExpiryTime(dataStoreRepository: DataStoreRepository) {
    // Expires 30 days from now.
    val expiryTime = System.currentTimeMillis() + (86400L * 1000 * 30)
    dataStoreRepository.storeValue(expiryTime, DataStoreRepositoryImpl.MARKETING_AD_EXPIRY_KEY)
}
