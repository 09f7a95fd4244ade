/*
 * Turns the settings screen's intents into coroutines on viewModelScope: loading the room with the
 * user's level, switching push through the server, and one cancellable restore of every message.
 * Results become reducers on the shared state, read through uiState, or one-off ArtiSettingsEffect
 * values; exceptions inside that work reach handleException through internalExceptionHandler. The
 * restore reads the host room id from the state, so it needs load to have run first.
 */
package com.mimeza.fromm.feature.chat.screen.arti.setting.main

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.domain.chat.usecases.ChatRoomDetailParam
import com.mimeza.fromm.domain.chat.usecases.ChatRoomEffect
import com.mimeza.fromm.domain.chat.usecases.ChatRoomParam
import com.mimeza.fromm.domain.chat.usecases.ChatRoomUseCase
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesParam
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesUseCase
import com.mimeza.fromm.domain.chat.usecases.UpdateChatRoomDetailSuccess
import com.mimeza.fromm.domain.chat.usecases.UpdateChatRoomDetailUseCase
import com.mimeza.fromm.domain.fan.exceptions.AppException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The artist's room settings: loads the room and the user's level, switches the room's push on or
 * off, and restores every message of the room onto the device (cancellable).
 */
class ArtiSettingsViewModel(
    private val chatRoomUseCase: ChatRoomUseCase,
    private val updateChatRoomDetailUseCase: UpdateChatRoomDetailUseCase,
    private val restoreEntireMessagesUseCase: RestoreEntireMessagesUseCase,
    private val chatRoomRepository: ChatRoomRepository,
) : BaseViewModel<SettingMainIntent>(ArtiSettingsState()) {
    /**
     * The cast holds while every reducer run here returns an ArtiSettingsState, as PushEnabled
     * does.
     */
    @Suppress("UNCHECKED_CAST")
    val uiState: StateFlow<ArtiSettingsState> get() = state as StateFlow<ArtiSettingsState>

    /** The restore running, if any; at most one runs. */
    private var job: Job? = null

    fun handleIntent(intent: SettingMainIntent) = action(intent)

    override fun action(action: SettingMainIntent) {
        super.action(action)
        when (action) {
            is LoadChatRoomDetail -> viewModelScope.launch(internalExceptionHandler) { load(action) }
            is OnTogglePushEnabled -> viewModelScope.launch(internalExceptionHandler) { updatePushEnabled(action.enabled) }
            is RestoreMessages -> if (job?.isActive != true) {
                // A RestoreMessages that arrives while a restore is active is dropped; once that
                // restore finishes or is cancelled, the next one starts anew.
                job = viewModelScope.launch(internalExceptionHandler) { restoreEntireMessages() }
            }
            CancelRestoringEntireMessages -> job?.cancel()
            else -> Unit
        }
    }

    private suspend fun load(intent: LoadChatRoomDetail) {
        // A null chatRoomId lets the use case find the room through hostChatRoomId.
        val detail = chatRoomUseCase(ChatRoomParam(intent.chatRoomId, intent.hostChatRoomId)).chatRoomDetail
        emitReducer(SetChatRoomDetailAndUserLevel(detail, chatRoomRepository.getChatUser().level))
        // The saved flag is only raised here, never cleared.
        if (chatRoomRepository.getIsAllMessagesSaved(detail.hostChatRoomId)) emitReducer(UpdateIsAllMessagesSaved.instance)
    }

    /** The switch shows the new value once the server took it. */
    private suspend fun updatePushEnabled(enabled: Boolean) {
        val roomId = uiState.value.chatRoomDetail.id
        // With an empty room id no request goes out and the switch keeps its value.
        if (roomId.isEmpty()) return
        // Any other result leaves the state alone and shows an error; a thrown exception goes to
        // handleException instead.
        if (updateChatRoomDetailUseCase(ChatRoomDetailParam(roomId, pushEnabled = enabled)) == UpdateChatRoomDetailSuccess) {
            emitReducer(PushEnabled(enabled))
        } else {
            emitEffect(ArtiSettingsEffect.ShowError)
        }
    }

    private suspend fun restoreEntireMessages() {
        emitReducer(ShowEntireMessageLoading.instance)
        val result = restoreEntireMessagesUseCase(RestoreEntireMessagesParam(uiState.value.chatRoomDetail.hostChatRoomId))
        // Loading is hidden on every outcome; a cancelled restore shows no error.
        emitReducer(HideEntireMessageLoading.instance)
        when (result) {
            ChatRoomEffect.Successful -> {
                // Success marks the room as fully stored and tells the chat room to read its
                // messages again.
                emitReducer(UpdateIsAllMessagesSaved.instance)
                emitEffect(ArtiSettingsEffect.MessagesRestored)
            }
            ChatRoomEffect.CancelledByUser -> Unit
            ChatRoomEffect.Failed -> emitEffect(ArtiSettingsEffect.RestoreFailed)
        }
    }

    override suspend fun handleException(e: Throwable) {
        // Only AppException.AuthorizationFailed maps to Unauthorized; any other throwable, from
        // load, push or restore, shows the generic error.
        emitEffect(if (e is AppException.AuthorizationFailed) ArtiSettingsEffect.Unauthorized else ArtiSettingsEffect.ShowError)
    }
}

/** The room's push switch as the server took it. */
private class PushEnabled(private val enabled: Boolean) : Reducer {
    /**
     * Swaps only pushEnabled inside the room's settings; the rest of the state is kept.
     */
    override fun reduce(state: MviState): MviState = (state as ArtiSettingsState).withPushEnabled(enabled)
}
