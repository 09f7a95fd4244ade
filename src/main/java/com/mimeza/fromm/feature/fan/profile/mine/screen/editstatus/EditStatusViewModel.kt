/*
 * Drives a status-message editor as an MVI view model. Each intent reaching onCollectAction is
 * handled in its own coroutine on viewModelScope, and each one either reduces state or emits an
 * EditStatusEffect. Load seeds the text only once. TextChanged passes the text with its start and
 * end positions. Submit sends the text through UpdateNicknameUseCase under the status-message
 * nickname type. Close emits an effect with the original text, and a failed submit emits one with
 * the submitted text.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editstatus

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.usecases.arti.UpdateNicknameFailure
import com.mimeza.fromm.domain.fan.usecases.arti.UpdateNicknameParams
import com.mimeza.fromm.domain.fan.usecases.arti.UpdateNicknameSuccess
import com.mimeza.fromm.domain.fan.usecases.arti.UpdateNicknameUseCase
import kotlinx.coroutines.launch

class EditStatusViewModel(
    private val useCase: UpdateNicknameUseCase
) : MviViewModel<EditStatusState, EditStatusEffect>(EditStatusState.init) {

    override fun onCollectAction(action: MviAction) {
        // Every action routed here must be an EditStatusIntent, or the cast throws.
        handleAction(action as EditStatusIntent)
    }

    override suspend fun onHandleException(e: Throwable) {
        // When a coroutine fails, the loading flag is cleared first and then the error is hidden.
        reduce(LoadingCancelled)
        reduce(ErrorHidden)
    }

    fun handleAction(action: EditStatusIntent) {
        super.onCollectAction(action)
        viewModelScope.launch(dispatcher) {
            when (action) {
                is EditStatusIntent.Load -> {
                    // The initial text is only applied while the state is still untouched.
                    if (state.value == EditStatusState.init) {
                        reduce(TextLoaded(action.text))
                    }
                }
                is EditStatusIntent.TextChanged -> {
                    reduce(TextUpdated(action.text, action.start, action.end))
                }
                EditStatusIntent.Close -> {
                    effect(EditStatusEffect(state.value.originalText))
                }
                EditStatusIntent.Submit -> {
                    // The snapshot is taken before SubmitStarted, so both the request and the
                    // failure effect use the text as it was when Submit arrived.
                    val state = state.value

                    reduce(SubmitStarted)

                    val result = useCase.execute(nickNameParams(state.text))

                    when (result) {
                        is UpdateNicknameSuccess -> {
                            reduce(Submitted(result.text))
                        }
                        is UpdateNicknameFailure -> {
                            effect(EditStatusEffect(state.text))
                        }
                        else -> Unit
                    }

                    // This runs after success, failure and any other result alike, so loading
                    // always ends once the use case returns.
                    reduce(LoadingCancelled)
                }
                EditStatusIntent.ShowLoading -> {
                    reduce(LoadingShown)
                }
            }
        }
    }

    companion object {
        private const val STATUS_KEY = "status_message"
        private fun nickNameParams(value: String) = UpdateNicknameParams(
            nicknameType = STATUS_KEY,
            nickname = value
        )
    }
}
