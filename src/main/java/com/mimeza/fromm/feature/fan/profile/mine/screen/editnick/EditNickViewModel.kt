/*
 * Runs the nickname-editing screen by turning each incoming action into follow-up actions or
 * one-off effects. Every action first goes to the base handler, then a coroutine on the base
 * dispatcher reacts to it. Submitting sends the draft nickname to the update use case, with
 * loading shown around the call, and emits a saved effect on success. If an exception reaches the
 * error hook, loading is hidden and a generic error is shown.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editnick

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.usecases.arti.UpdateNicknameFailure
import com.mimeza.fromm.domain.fan.usecases.arti.UpdateNicknameParams
import com.mimeza.fromm.domain.fan.usecases.arti.UpdateNicknameSuccess
import com.mimeza.fromm.domain.fan.usecases.arti.UpdateNicknameUseCase
import kotlinx.coroutines.launch

class EditNickViewModel(
    private val updateNickname: UpdateNicknameUseCase
) : MviViewModel<EditNickState, EditNickIntent, EditNickAction>(
    initialState = EditNickState.Initial
) {
    /**
     * Routes base-class dispatch through processAction, and the cast expects every action here to
     * be an EditNickAction.
     */
    override fun handleAction(action: MviAction) {
        this.processAction(action as EditNickAction)
    }

    /**
     * Hides loading before showing the error, so a failed submit does not leave the loading
     * indicator on screen.
     */
    override suspend fun onHandleException(e: Throwable) {
        onAction(HideLoading)
        onAction(ShowGenericError)
    }

    fun processAction(action: EditNickAction) {
        // The base handler sees the action at once, while the reactions below run later inside the
        // launched coroutine.
        super.handleAction(action)

        viewModelScope.launch(dispatcher) {
            when {
                action is ChangeNickname -> {
                    onAction(ShowSuggestion(action.nickname))
                }

                action == ClickBack -> {
                    onAction(HideKeyboard)
                }

                action == ClickSubmit -> {
                    // Reads the state once, so the request and the success effect use the same
                    // draftNickname even if the state changes while the call suspends.
                    val state = state.value
                    onAction(ShowLoading)
                    val result = updateNickname(
                        UpdateNicknameParams(
                            key = "nickname",
                            value = state.draftNickname
                        )
                    )
                    // Results of any other type are ignored, and loading is hidden afterwards
                    // whenever the call returns without throwing.
                    when (result) {
                        is UpdateNicknameFailure -> onAction(ShowError(result.value))

                        is UpdateNicknameSuccess -> emitAndWait(
                            effect = NickSavedEffect(
                                nickname = state.draftNickname
                            )
                        )

                        else -> {}
                    }
                    onAction(HideLoading)
                }

                action == ClickClear -> {
                    // Emits the current nickname rather than the draft, so clearing reports the
                    // value that is already stored.
                    val nick = state.value.nickname
                    emitAndWait(
                        effect = NickSavedEffect(
                            nickname = nick
                        )
                    )
                }

                action is SelectNickname -> {
                    onAction(ShowSaved(action.nickname, action.index, action.total))
                }

                action == ClickClose -> {
                    onAction(NavigateBack)
                }
            }
        }
    }
}
