/*
 * Turns display option actions into state updates and navigation effects. LifeCycle loads the font
 * size and screen mode from the use case into state, and each click or back action sends exactly
 * one effect.
 */
package com.mimeza.fromm.feature.fan.settings.screen.displayoptions

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.core.model.apptheme.ScreenMode
import com.mimeza.fromm.domain.fan.usecases.apptheme.DisplayOptionsUseCase
import kotlinx.coroutines.launch

/**
 * State starts at NORMAL font size and SYSTEM screen mode until LifeCycle replaces both.
 */
class DisplayOptionsViewModel(val useCase: DisplayOptionsUseCase) :
    MviViewModel<DisplayOptionsState, DisplayOptionsAction>(
        DisplayOptionsState(
            fontSize = FontSize.NORMAL, screenMode = ScreenMode.SYSTEM
        )
    ) {

    override fun handleAction(action: DisplayOptionsAction) {
        super.handleAction(action)
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                DisplayOptionsAction.LifeCycle -> {
                    val (fontSize, screenMode) = useCase()
                    reduce(Initialize(fontSize, screenMode))
                }
                DisplayOptionsAction.ClickArtiTheme -> sendEffect(OpenArtiTheme)
                // The font size is read when the coroutine runs, so before LifeCycle has reduced
                // it is still NORMAL.
                DisplayOptionsAction.ClickChatFontSize -> sendEffect(GoToChatFontSize(state.value.fontSize))
                DisplayOptionsAction.ClickScreenMode -> sendEffect(GoToScreenMode)
                DisplayOptionsAction.Back -> sendEffect(GoBack)
            }
        }
    }

    override suspend fun onHandleException(e: Throwable) {}
}
