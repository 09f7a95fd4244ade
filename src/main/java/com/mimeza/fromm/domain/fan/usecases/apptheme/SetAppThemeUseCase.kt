package com.mimeza.fromm.domain.fan.usecases.apptheme

import com.mimeza.fromm.core.model.apptheme.ScreenMode
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource

/** Stores the picked screen mode as the app theme (its lower-case name) and puts the app in it. */
class SetAppThemeUseCase(
    private val preferenceDataSource: FanSessionPreferenceDataSource,
    private val applyScreenModeUseCase: ApplyScreenModeUseCase,
) {
    suspend operator fun invoke(screenMode: ScreenMode) {
        preferenceDataSource.setAppTheme(screenMode.name.lowercase())
        applyScreenModeUseCase(screenMode)
    }
}
