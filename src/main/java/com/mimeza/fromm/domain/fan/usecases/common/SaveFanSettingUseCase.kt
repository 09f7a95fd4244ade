package com.mimeza.fromm.domain.fan.usecases.common

import com.mimeza.fromm.data.datasource.datastore.FanPersistentPreferenceDataSource

/** Stores the China optimization switch (MQTT push instead of FCM); it outlives sign-out. */
class SaveFanSettingUseCase(private val persistentPreferenceDataSource: FanPersistentPreferenceDataSource) {
    suspend operator fun invoke(enabled: Boolean) {
        persistentPreferenceDataSource.setChinaOptimizationEnabled(enabled)
    }
}
