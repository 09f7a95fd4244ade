/*
 * View model for the gender editor. It handles each action in its own viewModelScope coroutine,
 * which either reduces state through a command or emits a BackEffect. Any failure during handling
 * becomes a ShowUnknownError effect.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editgender

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import kotlinx.coroutines.launch

class EditGenderViewModel : BaseViewModel<EditGenderAction>(
    initialState = EditGenderState.initialState
) {
    /**
     * Casts the base class's state and assumes it always holds an EditGenderState, which
     * initialState provides.
     */
    private val currentState get() = state.value as EditGenderState

    override suspend fun handleException(e: Throwable) {
        emitEffect(ShowUnknownError.INSTANCE)
    }

    override fun action(action: EditGenderAction) {
        // The base handling runs first, before the coroutine below is launched.
        super.action(action)
        viewModelScope.launch(internalExceptionHandler) {
            when (action) {
                is GenderIntent -> {
                    when (action) {
                        is GenderLaunchIntent -> emitReducer(GenderLaunchCommand(action.gender))
                        GenderIntent.SaveGender -> emitEffect(BackEffect(currentState.originGender))
                        GenderIntent.DismissGender -> emitEffect(BackEffect(currentState.editedGender))
                        is GenderIntent.GenderSelection -> emitReducer(SelectGender(action.gender))
                    }
                }
            }
        }
    }
}
