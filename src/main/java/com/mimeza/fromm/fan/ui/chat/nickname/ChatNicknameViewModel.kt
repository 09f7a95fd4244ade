/*
 * Holds the state of the chat-room nickname editor, while the button and text handlers are
 * extension functions that use its internal members. textLengthState feeds the input field's state
 * to the screen, and eventChannel sends one-off navigation and save events. setChatRoom must run
 * before a save, since the request uses the stored room id.
 */
package com.mimeza.fromm.fan.ui.chat.nickname

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.chat.usecases.UpdateChatRoomDetailUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusUseCase
import nicknameevent.NicknameEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import state.NicknameInputState

class ChatNicknameViewModel(
    internal val checkNicknameUseCase: EditStatusUseCase,
    internal val updateNicknameUseCase: UpdateChatRoomDetailUseCase,
) : BaseViewModel() {
    internal val textLengthState: MutableStateFlow<NicknameInputState> =
        MutableStateFlow(NicknameInputState.Initial)
    val textLengthFlow = textLengthState.asStateFlow()

    /**
     * It has no replay, so events emitted while nothing collects are dropped.
     */
    internal val eventChannel = MutableSharedFlow<NicknameEvent>()
    val eventFlow = eventChannel.asSharedFlow()

    internal var currentNickname: String = ""

    /** The room whose nickname is edited. */
    internal var chatRoomId: String = ""

    /** The screen opens on the open room: its id and the fan's nickname in it. */
    fun setChatRoom(chatRoomId: String, nickname: String) {
        this.chatRoomId = chatRoomId
        currentNickname = nickname
    }

}
