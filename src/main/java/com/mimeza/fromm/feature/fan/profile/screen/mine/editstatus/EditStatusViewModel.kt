package com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusUseCase
import kotlinx.coroutines.launch

/**
 * Starts in EditStatusState.Initial; every action is resolved and run through handleAction.
 */
class EditStatusViewModel(
    val useCase: EditStatusUseCase
) : BaseViewModel<EditStatusState>(EditStatusState.Initial) {
    // Every action that reaches the base entry point is handled here
    override fun logAction(action: MviAction) {
        handleAction(action as EditStatusAction)
    }

    /**
     * Hides the loading spinner first, then emits the single EditStatusEffect.
     */
    override suspend fun handleException(throwable: Throwable) {
        emitReducer(EditStatusIntent.HideLoadingSpinner)
        emitEffect(EditStatusEffect)
    }

    fun handleAction(action: EditStatusAction) {
        // This must call super: the overridden logAction calls handleAction and would recurse.
        super.logAction(action)
        // Dispatch runs on ioDispatcher within viewModelScope, so it is cancelled with the
        // ViewModel.
        viewModelScope.launch(ioDispatcher) {
            action.toDispatcher(this@EditStatusViewModel)
                .apply { dispatch(action, this@EditStatusViewModel) }
        }
    }
}
