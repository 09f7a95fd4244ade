/*
 * Renames a chat room: a typed name is checked for forbidden words, then saved, and the outcome
 * reaches the screen through two flows. nameLengthState holds the input field's state (length,
 * reset, forbidden marks), while eventFlow carries one-off navigation events. okBtnClicked leads
 * into updateName, which reads chatRoomId, so the fragment must set it first. Errors thrown by
 * either use case go to handleError.
 */
package com.mimeza.fromm.fan.ui.chat.name

import androidx.lifecycle.viewModelScope
import chatnameevent.ChatSettingsNameEvent
import chatnamestate.NameInvalid
import chatnamestate.NameLengthAction
import com.mimeza.fromm.core.async.updateState
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.model.common.ForbiddenTarget
import com.mimeza.fromm.domain.chat.usecases.ChatRoomDetailParam
import com.mimeza.fromm.domain.chat.usecases.ForbiddenContentResult
import com.mimeza.fromm.domain.chat.usecases.UpdateChatRoomDetailUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusParam
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusSuccess
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusUseCase
import state.NicknameInputState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ChatSettingsNameViewModel(
    private val checkNameUseCase: EditStatusUseCase,
    private val updateNameUseCase: UpdateChatRoomDetailUseCase
) : BaseViewModel() {

    /**
     * Starts as Loaded and is publicly mutable; each action below replaces it through updateState.
     */
    val nameLengthState = MutableStateFlow<NameLengthAction>(NameLengthAction.Loaded)
    val nameLengthFlow = nameLengthState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped rather than
     * queued.
     */
    private val eventChannel = MutableSharedFlow<ChatSettingsNameEvent>()
    val eventFlow = eventChannel.asSharedFlow()

    /**
     * The room's name in use (the fragment sets it); a save replaces it.
     */
    var currentName = ""

    /** The room whose name is edited (the fragment sets it). */
    var chatRoomId = ""

    fun okBtnClicked(name: String) {
        viewModelScope.launch {
            // Forbidden words are checked against the lowercased name
            flow {
                emit(checkNameUseCase.execute(EditStatusParam(ForbiddenTarget.NAME.key, name.lowercase())))
            }.flowOn(Dispatchers.IO)
                .catch {
                    handleError(it)
                }.collect { status ->
                    if (status !is EditStatusSuccess) {
                        // Saves the name as typed; only the check used the lowercased form.
                        updateName(name)
                    } else {
                        // An EditStatusSuccess result stops the save: its single forbiddenWord is
                        // marked in the name as typed, not the lowercased form.
                        nameLengthState.updateState(NameInvalid(NicknameInputState.markForbidden(name, listOf(status.forbiddenWord))))
                    }
                }
        }
    }

    fun updateName(name: String) {
        viewModelScope.launch {
            // Copies the field before the flow starts, so the request uses the id set when
            // updateName ran even if the fragment changes it later.
            val chatRoomId = chatRoomId
            flow {
                emit(updateNameUseCase(ChatRoomDetailParam(chatRoomId = chatRoomId, chatRoomName = name)))
            }.flowOn(Dispatchers.IO).catch {
                // A thrown error closes the screen, while forbidden words only mark the field.
                handleError(it)
                eventChannel.emit(chatnameevent.Close)
            }.collect { result ->
                if (result !is ForbiddenContentResult) {
                    // Only a result other than ForbiddenContentResult replaces currentName, before
                    // the event, so a collector reacting to GoBackAndSave reads the new value.
                    currentName = name
                    eventChannel.emit(chatnameevent.GoBackAndSave(name))
                } else {
                    // Marks every word returned by the save, unlike the check, which gives only
                    // one.
                    nameLengthState.updateState(NameInvalid(NicknameInputState.markForbidden(name, result.words)))
                }
            }
        }
    }

    fun textChange(text: String) {
        viewModelScope.launch {
            nameLengthState.updateState(
                if (text.isEmpty()) {
                    // An empty field gives Reset rather than NameLengthChanged(0).
                    NameLengthAction.Reset
                } else {
                    // String.length counts UTF-16 units, so "😀" gives NameLengthChanged(2).
                    NameLengthAction.NameLengthChanged(text.length)
                }
            )
        }
    }

    fun backBtnClicked() {
        viewModelScope.launch {
            // Leaves without saving; currentName stays as it was.
            eventChannel.emit(chatnameevent.Close)
        }
    }
}
