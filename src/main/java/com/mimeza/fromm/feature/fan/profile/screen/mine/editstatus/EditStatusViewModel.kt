package com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusFailure
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusParam
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusSuccess
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusUseCase
import kotlinx.coroutines.launch

/**
 * Starts in EditStatusState.Initial; every action is resolved and run through handleAction.
 */
class EditStatusViewModel(
    val useCase: EditStatusUseCase
) : BaseViewModel<EditStatusAction>(EditStatusState.Initial) {
    // Every action that reaches the base entry point is handled here
    override fun action(action: EditStatusAction) {
        handleAction(action)
    }

    /**
     * Hides the loading spinner first, then emits the single EditStatusEffect.
     */
    override suspend fun handleException(throwable: Throwable) {
        emitReducer(EditStatusHideLoadingSpinnerIntent.INSTANCE)
        emitEffect(EditStatusUnknownErrorIntent.INSTANCE)
    }

    fun handleAction(action: EditStatusAction) {
        // This must call super: the overridden action calls handleAction and would recurse.
        super.action(action)
        // Runs within viewModelScope, so it is cancelled with the ViewModel; failures go to
        // handleException.
        viewModelScope.launch(internalExceptionHandler) {
            when (action) {
                is EditStatusLaunchIntent -> emitReducer(EditStatusReducer { copy(status = action.status, editedStatus = action.status) })
                is EditStatusTextChangedIntent -> emitReducer(EditStatusReducer {
                    copy(editedStatus = action.text, selectionStart = action.selectionStart, selectionEnd = action.selectionEnd)
                })
                EditStatusCloseIntent -> emitEffect(EditStatusBackEffect((state.value as EditStatusState).status))
                EditStatusSaveIntent -> {
                    // The request uses the status as typed when save was pressed.
                    val current = state.value as EditStatusState
                    emitReducer(EditStatusShowLoadingSpinnerIntent.INSTANCE)
                    // As for the nickname: the server names a forbidden word, or the status may be taken.
                    when (val result = useCase.execute(EditStatusParam(field = "statusMessage", value = current.editedStatus))) {
                        is EditStatusSuccess -> emitReducer(EditStatusReducer { copy(forbiddenWord = result.forbiddenWord) })
                        is EditStatusFailure -> emitEffect(EditStatusBackEffect(current.editedStatus))
                    }
                    emitReducer(EditStatusHideLoadingSpinnerIntent.INSTANCE)
                }
            }
        }
    }
}
