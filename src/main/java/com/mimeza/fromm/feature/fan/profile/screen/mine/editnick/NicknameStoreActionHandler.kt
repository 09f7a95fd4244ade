package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick

import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusFailure
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusParam
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusSuccess

internal fun NicknameStore.action(action: EditNickAction) {
  launchInViewModelScope {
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
                editedNick = state.value.nick,
            ),
        )
      }
      NicknameCleared -> {
        // The snapshot is taken before the spinner reducer runs, so the request uses the nickname
        // as of this action.
        val currentState = state.value
        emitReducer(ShowLoadingSpinnerCommand)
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
        emitReducer(HideLoadingSpinnerCommand)
      }
      CancelEditAction -> {
        emitReducer(ClearNicknameCommand)
      }
    }
  }
}
