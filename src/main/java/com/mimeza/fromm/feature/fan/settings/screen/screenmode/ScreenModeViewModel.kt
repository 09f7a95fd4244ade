package com.mimeza.fromm.feature.fan.settings.screen.screenmode

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.model.apptheme.ScreenMode
import com.mimeza.fromm.domain.fan.usecases.apptheme.ApplyScreenModeUseCase
import com.mimeza.fromm.domain.fan.usecases.apptheme.SetAppThemeUseCase
import kotlinx.coroutines.launch

/**
 * Starts in SYSTEM mode until an action changes the state.
 */
class ScreenModeViewModel(
    private val getAppThemeUseCase: ApplyScreenModeUseCase,
    private val setAppThemeUseCase: SetAppThemeUseCase
) : BaseViewModel<ScreenModeAction, ScreenModeState, ScreenModeEffect>(
    initialState = ScreenModeState(
        screenMode = ScreenMode.SYSTEM
    )
) {
    override suspend fun handleException(error: Throwable) {
    }

    override fun action(action: ScreenModeAction) {
        super.action(action)

        // Each action runs in its own coroutine, so actions can overlap; failures go to
        // internalExceptionHandler.
        viewModelScope.launch(internalExceptionHandler) {
            action.runScreenModeAction(this@ScreenModeViewModel)
        }
    }
}
