package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick

import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusFailure
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusParam
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusSuccess
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusUseCase
import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The nickname editor's view model: the typed nickname is checked against the forbidden words
 * ([editStatusUseCase]) before it is handed back to the profile editor as a [NavigateBackAction].
 */
class NicknameStore(internal val editStatusUseCase: EditStatusUseCase) : BaseViewModel<EditNickAction>(EditNickState.initialState) {
  /** Any failure hides the spinner and shows the unknown-error notice. */
  override suspend fun handleException(e: Throwable) {
    emitReducer(HideLoadingSpinnerCommand.INSTANCE)
    emitEffect(ShowUnknownError.INSTANCE)
  }

  override fun action(action: EditNickAction) {
  super.action(action)
  viewModelScope.launch(internalExceptionHandler) {
    when (action) {
      is LaunchNickAction -> {
        emitReducer(LaunchNickEffect(action.nick))
      }
      is NickChangedAction -> {
        emitReducer(TypingNicknameEffect(action.text, action.selectionStart, action.selectionEnd))
      }
      NicknameSaved -> {
        emitEffect(
            NavigateBackAction(
                editedNick = (state.value as EditNickState).nick,
            ),
        )
      }
      NicknameCleared -> {
        // The snapshot is taken before the spinner reducer runs, so the request uses the nickname
        // as of this action.
        val currentState = state.value as EditNickState
        emitReducer(ShowLoadingSpinnerCommand.INSTANCE)
        // The server either reports a forbidden word or accepts the new nickname.
        when (val result =
            editStatusUseCase.execute(
                EditStatusParam(field = "nickname", value = currentState.editedNick),
            )) {
          is EditStatusSuccess -> {
            emitReducer(ApplyForbiddenWordEffect(result.forbiddenWord))
          }
          is EditStatusFailure -> {
            // Uses the snapshot from before the request, not state read after it returns.
            emitEffect(NavigateBackAction(editedNick = currentState.editedNick))
          }
        }
        // Reached after either result branch, so both paths hide the spinner.
        emitReducer(HideLoadingSpinnerCommand.INSTANCE)
      }
      CancelEditAction -> {
        emitReducer(ClearNicknameCommand.INSTANCE)
      }
    }
  }
}
}
