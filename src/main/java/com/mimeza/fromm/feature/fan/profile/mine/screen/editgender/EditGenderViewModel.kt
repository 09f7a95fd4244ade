/*
 * Maps each edit-gender action to one effect: after the base handle runs, a viewModelScope
 * coroutine posts an effect chosen by the action's type, either forwarding the action's gender or
 * reading it from state.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editgender

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import kotlinx.coroutines.launch

/**
 * 팬의 gender(성별) 선택 상태를 관리하는 ViewModel
 */
class EditGenderViewModel : MviViewModel<EditGenderState, EditGenderAction, EditGenderEffect>(EditGenderState.Initial) {

    override fun handle(action: MviAction) {
        // Routes base-class calls into dispatch, and the cast throws ClassCastException for any
        // action that is not an EditGenderAction.
        dispatch(action as EditGenderAction)
    }

    override suspend fun onError(throwable: Throwable) {
        postEffect(ErrorEffect)
    }

    fun dispatch(action: EditGenderAction) {
        // Calls the base handle, not the override, so handle and dispatch do not loop into each
        // other.
        super.handle(action)

        viewModelScope.launch(exceptionHandler) {
            when (action) {
                is EditGenderUiAction -> when (action) {
                    is InitGender -> {
                        postEffect(GenderInitialized(action.gender))
                    }
                    PickFirstGender -> {
                        // Pick actions carry no gender, so Navigation reads it from state when the
                        // coroutine runs: initialGender here, selectedGender for the second pick.
                        postEffectSuspend(EditGenderEffect.Navigation(state.value.initialGender))
                    }
                    PickSecondGender -> {
                        postEffectSuspend(EditGenderEffect.Navigation(state.value.selectedGender))
                    }
                    is SelectGender -> {
                        postEffect(GenderSelectedEffect(action.gender))
                    }
                }
                is EditGenderBackAction -> {
                    postEffect(ExitEffect)
                }
            }
        }
    }

}
