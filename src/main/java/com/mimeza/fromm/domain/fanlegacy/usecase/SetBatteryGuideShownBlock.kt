/*
 * Records in the data store that the battery guide has been shown, by saving true under its key.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepository
import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl

internal suspend fun setBatteryGuideShown(dataStoreRepository: DataStoreRepository) {
    dataStoreRepository.storeValue(true, DataStoreRepositoryImpl.BATTERY_GUIDE_SHOWN_KEY)
}
