/*
 * Keeps the setup state and turns each command into reducers: edits fill the edited fields,
 * confirming copies them into the live's title or targets, and StartLive runs the prepare use case
 * in a coroutine. A failure, whether a Failed result or a thrown error, ends in failed(), which
 * turns loading off and sends a failed Result effect.
 */
package com.mimeza.fromm.feature.live.screen.setup

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.domain.live.usecases.PrepareLiveUseCase
import kotlinx.coroutines.launch

/**
 * Drives the broadcast setup: the live's title and targets start from the defaults, are edited
 * and kept, and starting prepares the room and sends the screen on to the broadcast.
 */
class SetupViewModel(private val prepareLiveUseCase: PrepareLiveUseCase) : BaseViewModel<SetupCommand>(
    SetupState("", "", "", "", RoomInfo.Target.Channel, null, "", listOf(RoomInfo.Target.Channel), Triple(0, 0, ""),
        listOf(RoomInfo.Target.Channel), RoomInfo.Target.Channel, false),
) {
    /**
     * Read fresh at each use. The cast holds only while every reducer returns a SetupState.
     */
    private val current get() = state.value as SetupState

    override fun action(action: SetupCommand) {
        super.action(action)
        when (action) {
            is SetupLaunch -> {
                // The channel id is set first, then the defaults reducer runs.
                emitReducer(object : SetupReducer({ it.copy(channelId = action.channelId) }) {})
                emitReducer(SetDefaultSetUp(action.nickname, action.profileUrl, action.defaultTitle, action.defaultTarget))
            }
            is EditTitle -> emitReducer(UpdateEditedLiveTitle(action.title, action.selectionStartAt, action.selectionEndAt))
            // A blank title is not kept: the edit is cleared and the live keeps its title.
            ConfirmTitle -> current.editedTitle.third.trim().let { title ->
                if (title.isEmpty()) {
                    emitReducer(ClearEditedLiveTitle.INSTANCE)
                } else {
                    emitReducer(UpdateLiveTitle(title))
                }
            }
            is EditTargets -> {
                emitReducer(UpdateEditedTargets(action.targets))
                emitReducer(SelectEditedTarget(action.selected))
            }
            // An empty edit falls back to the default target, so [] is kept as [defaultTarget].
            ConfirmTargets -> emitReducer(UpdateTargets(current.editedTargets.ifEmpty { listOf(current.defaultTarget) }))
            // Errors thrown in prepare reach handleException through internalExceptionHandler.
            StartLive -> viewModelScope.launch(internalExceptionHandler) { prepare() }
            else -> Unit
        }
    }

    private suspend fun prepare() {
        val setup = current
        // A StartLive that arrives while a prepare is loading returns here.
        if (setup.isLoading) return
        emitReducer(ShowLoadingSpinner.INSTANCE)
        // A blank title sends the default, so "  " becomes defaultTitle. The kept targets are
        // sent, not the edited ones.
        when (val result = prepareLiveUseCase.invoke(setup.channelId, setup.title.ifBlank { setup.defaultTitle }, setup.targets)) {
            is PrepareLiveUseCase.Result.Prepared -> emitEffect(SetUpEffect.Navigation(result.channelId, result.liveRoomId))
            PrepareLiveUseCase.Result.Failed -> failed()
        }
    }

    private suspend fun failed() {
        // Loading is turned off so that a later StartLive passes the guard in prepare.
        emitReducer(object : SetupReducer({ it.copy(isLoading = false) }) {})
        emitEffect(SetUpEffect.Result(failed = true))
    }

    override suspend fun handleException(e: Throwable) = failed()
}
