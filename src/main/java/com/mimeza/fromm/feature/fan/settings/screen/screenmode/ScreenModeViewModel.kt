/*
 * Holds the screen mode for the settings screen, starting at SYSTEM. Actions are turned into
 * reducers that update state or into one-off effects, and the stored app theme is read and written
 * through the two use cases.
 */
package com.mimeza.fromm.feature.fan.settings.screen.screenmode

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.core.model.apptheme.ScreenMode
import com.mimeza.fromm.domain.fan.usecases.apptheme.GetAppThemeUseCase
import com.mimeza.fromm.domain.fan.usecases.apptheme.SetAppThemeUseCase
import kotlinx.coroutines.launch

class ScreenModeViewModel(
    private val getAppThemeUseCase: GetAppThemeUseCase,
    private val setAppThemeUseCase: SetAppThemeUseCase
) : MviViewModel<ScreenModeState, ScreenModeAction>(
    initialState = ScreenModeState(
        screenMode = ScreenMode.SYSTEM
    )
) {
    override suspend fun onHandleException(e: Throwable) {
    }

    override fun handleAction(action: ScreenModeAction) {
        super.handleAction(action)

        // Each action runs in its own coroutine, so actions can overlap; failures go to
        // exceptionHandler.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                // Replaces the SYSTEM default with the screen mode from the stored app theme.
                ScreenModeAction.Init -> reduce(ChangeScreenMode(getAppThemeUseCase().screenMode))
                is ScreenModeAction.SelectScreenMode -> {
                    // The mode is saved before state changes, so if the save throws, reduce is
                    // never reached and the previous mode stays shown.
                    setAppThemeUseCase(action.screenMode)
                    reduce(ChangeScreenMode(action.screenMode))
                }
                // Back leaves state unchanged and only sends the effect that the collector in
                // ComposableLifecycleHandler receives.
                ScreenModeAction.Back -> sendEffect(ScreenModeNavEvent)
            }
        }
    }
}
