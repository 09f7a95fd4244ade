package com.mimeza.fromm.domain.fan.usecases.common

import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource

/** Stores whether push alarms show the message preview. */
class SetAlarmUseCase(private val preferenceDataSource: FanSessionPreferenceDataSource) {
    operator fun invoke(param: AlarmPreviewParam) {
        preferenceDataSource.saveIsPreviewed(param.isAlarmPreviewed)
    }
}
