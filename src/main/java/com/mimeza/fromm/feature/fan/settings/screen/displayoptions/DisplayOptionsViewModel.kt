package com.mimeza.fromm.feature.fan.settings.screen.displayoptions

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.core.model.apptheme.ScreenMode
import com.mimeza.fromm.domain.fan.usecases.apptheme.DisplayOptionsUseCase
import kotlinx.coroutines.launch

/**
 * Starts with NORMAL font size and SYSTEM screen mode.
 */
class DisplayOptionsViewModel(val useCase: DisplayOptionsUseCase) :
    BaseViewModel<DisplayOptionsState, DisplayOptionsAction, DisplayOptionsEffect>(
        DisplayOptionsState(
            fontSize = FontSize.NORMAL, screenMode = ScreenMode.SYSTEM
        )
    ) {

    override fun action(action: MviAction) {
        // Any action that is not a DisplayOptionsAction throws ClassCastException here.
        this.action(action as DisplayOptionsAction)
    }

    fun action(action: DisplayOptionsAction) {
        // The base handling runs before the action block is launched.
        super.action(action)
        viewModelScope.launch(
            internalExceptionHandler,
            block = actionBlock<DisplayOptionsEffect, DisplayOptionsAction>(action, this),
        )
    }

    /**
     * Exceptions from action blocks end here and are not rethrown or reported.
     */
    override suspend fun handleException(e: Throwable) {}
}
