package com.mimeza.fromm.fan.ui.chat

import androidx.lifecycle.viewModelScope
import chatmodel.ChatDividerItem
import chatmodel.ChatItem
import chatmodel.ChatRoomDetail
import chatstate.ChatListState
import chatstate.ChatListUpdate
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.fan.manager.ChatManager
import dto.ChatRoomDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The older chat's activity-wide view model: the open star's room ([chatState]), its list of
 * messages and dividers ([messages], built by setupChat from the chat manager's messages) and
 * the count of messages in it.
 */
class ChatViewModel(
    val chatManager: ChatManager,
    private val chatRoomRepository: ChatRoomRepository,
) : BaseViewModel() {
    val themeHandler = ChatThemeHandler()
    val chatMessageMapper = ChatMessageMapper(themeHandler)
    val audioPlayerManager = AudioPlayerManager()

    var currentStarId: String = ""
        private set

    /** Set once the last-read divider may no longer be placed (see setupChat). */
    var isAudioPlaying = false

    /** The fan's texts being sent, by code; setupChat keeps them after the loaded messages. */
    val pendingMessages = LinkedHashMap<String, ChatItem>()

    internal val mutableMessages = MutableStateFlow<ChatListState>(ChatListUpdate(emptyList()))
    val messages: StateFlow<ChatListState> = mutableMessages

    private val mutableChatState = MutableStateFlow<ChatRoomDetail?>(null)
    val chatState: StateFlow<ChatRoomDetail?> = mutableChatState

    private val mutableCount = MutableStateFlow(0)
    val count: StateFlow<Int> = mutableCount

    /**
     * Opens the star's room: its detail and chat theme, then [originJob] (the activity starts
     * observing the chat manager), then the newest messages from the local store.
     */
    fun setupChatRoom(starId: String, originJob: () -> Unit) {
        currentStarId = starId
        viewModelScope.launch {
            try {
                val room = chatManager.openChatRoom(starId)
                themeHandler.theme = runCatching { chatRoomRepository.getChatTheme() }.getOrNull()
                val lastReadAt = chatRoomRepository.getLastJoinedAt(room.hostChatRoomId)
                mutableChatState.value = ChatRoomDetail(starId, room.chatRoomId, lastReadAt, listOf(ChatRoomDetail.History(room.hostChatRoomId)))
                originJob()
                chatManager.loadMessages(starId)
            } catch (e: Throwable) {
                onSetupChatRoomError(e)
            }
        }
    }

    /** Loads the messages older than [before] (the first item's date). */
    fun getChatFromDB(before: Date?) {
        viewModelScope.launch { runCatching { chatManager.loadMessages(currentStarId, before) }.onFailure(::handleError) }
    }

    fun emitCount(items: List<ChatItem>) {
        mutableCount.value = items.count { it !is ChatDividerItem }
    }

    /** The room changed elsewhere (nickname, name, translation): the open room follows it. */
    fun updateChatRoom(chatRoom: ChatRoomDto) {
        mutableChatState.value = chatState.value?.copy(chatRoomId = chatRoom.chatRoomId)
    }
}
