package com.mimeza.fromm.domain.fan.usecases.apptheme

import androidx.appcompat.app.AppCompatDelegate
import com.mimeza.fromm.core.model.apptheme.ScreenMode
import javax.inject.Inject

/** Puts the app in the given screen mode (light, dark or the system's). */
class ApplyScreenModeUseCase @Inject constructor() {
    operator fun invoke(screenMode: ScreenMode) {
        AppCompatDelegate.setDefaultNightMode(
            when (screenMode) {
                ScreenMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                ScreenMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                ScreenMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}
