package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.lifecycle.viewModelScope
import app.chat.model.ChatMessage3
import app.chat.model.Text
import app.chat.model.Text2
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.domain.chat.usecases.ConnectAndFetchChatUseCase
import com.mimeza.fromm.domain.chat.usecases.GetMessagesByTimeRequest
import com.mimeza.fromm.domain.chat.usecases.GetMessagesUseCase
import com.mimeza.fromm.domain.chat.usecases.HostChatRoomParam
import com.mimeza.fromm.domain.chat.usecases.TranslateMessageParam
import com.mimeza.fromm.domain.chat.usecases.TranslateMessageUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the fan chat room shows: its messages newest first (with dividers), and the input line. */
data class FanChatRoomUiState(
    val roomId: String = "",
    val messages: List<ChatMessage3> = emptyList(),
    val input: String = "",
) : com.mimeza.fromm.core.architecture.mvi.MviState

/** Opens the fan chat room: [InitRoom] enters a room, whose messages it loads and pages. */
class FanChatRoomViewModel internal constructor(
    private val connectAndFetchChatUseCase: ConnectAndFetchChatUseCase,
    private val getMessagesUseCase: GetMessagesUseCase,
    private val translateMessageUseCase: TranslateMessageUseCase,
    private val chatRoomRepository: ChatRoomRepository,
    private val chatMessageRepository: ChatMessageRepository,
) : BaseViewModel<ChatRoomEvent>(FanChatRoomUiState()) {
    @Suppress("UNCHECKED_CAST")
    val uiState: StateFlow<FanChatRoomUiState> get() = state as StateFlow<FanChatRoomUiState>

    private var hostChatRoomId = ""
    private var pagingJob: Job? = null

    fun dispatch(event: ChatRoomEvent) = action(event)

    fun sendAction(event: ChatRoomEvent) = dispatch(event)

    public override fun logAction(action: ChatRoomEvent) = super.logAction(action)

    override fun action(action: ChatRoomEvent) {
        super.action(action)
        when (action) {
            is InitRoom -> {
                hostChatRoomId = action.roomId
                viewModelScope.launch(internalExceptionHandler) { onChatRoomEntered() }
            }
            PagingUpRequest -> if (pagingJob?.isActive != true) {
                pagingJob = viewModelScope.launch(internalExceptionHandler) { loadOlderMessages() }
            }
            is OnInputMessageChanged -> update { it.copy(input = action.inputTextAndCursor.first) }
            is OnClickTranslate -> viewModelScope.launch(internalExceptionHandler) { translate(action.message) }
            else -> Unit
        }
    }

    /** The room's new messages come from the server into the store, then the first page is read from it. */
    suspend fun onChatRoomEntered() {
        connectAndFetchChatUseCase(HostChatRoomParam(hostChatRoomId))
        val page = getMessagesUseCase(GetMessagesByTimeRequest(hostChatRoomId, hostChatRoomId, false, null)).messages.filterIsInstance<ChatMessage3>()
        update { it.copy(roomId = hostChatRoomId, messages = page) }
    }

    /**
     * The input line goes to the room as the fan's message (stored with the room's messages on
     * success), then the input is cleared and the newest page read again.
     */
    fun send() {
        val text = uiState.value.input
        if (text.isBlank()) return
        viewModelScope.launch(internalExceptionHandler) {
            val chatRoomId = chatRoomRepository.getChatRoomId(hostChatRoomId).orEmpty()
            chatMessageRepository.sendReplyChatMessage(java.util.UUID.randomUUID().toString(), chatRoomId, text, hostChatRoomId, "")
            val page = getMessagesUseCase(GetMessagesByTimeRequest(hostChatRoomId, hostChatRoomId, false, null)).messages.filterIsInstance<ChatMessage3>()
            update { it.copy(input = "", messages = page) }
        }
    }

    /** The page before the oldest shown message is added at the end (the list is newest first). */
    private suspend fun loadOlderMessages() {
        val oldest = uiState.value.messages.lastOrNull { it is Text || it is Text2 } ?: return
        val page = getMessagesUseCase(GetMessagesByTimeRequest(hostChatRoomId, hostChatRoomId, true, oldest.createdAt)).messages.filterIsInstance<ChatMessage3>()
        update { it.copy(messages = it.messages + page) }
    }

    /** A text message is translated into the device's language; the shown message takes the translation. */
    private suspend fun translate(message: ChatMessage3) {
        val text = message as? Text ?: return
        val language = java.util.Locale.getDefault().language
        val translated = translateMessageUseCase(
            TranslateMessageParam(text.messageId, text.content, language, hostChatRoomId)
        ).translated.translatedText
        update { s ->
            s.copy(messages = s.messages.map {
                if (it is Text && it.messageId == text.messageId) it.copy(translated = it.translated.orEmpty() + (language to translated)) else it
            })
        }
    }

    private fun update(transform: (FanChatRoomUiState) -> FanChatRoomUiState) =
        state.update { transform(it as FanChatRoomUiState) }

    override suspend fun handleException(e: Throwable) {
        android.util.Log.e("FanChatRoomViewModel", "chat room failed", e)
    }
}
