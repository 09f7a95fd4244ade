package com.mimeza.fromm.fan.ui.chat

import androidx.lifecycle.viewModelScope
import chatmodel.ChatDividerItem
import chatmodel.ChatItem
import chatmodel.ChatMessageItem
import chatmodel.ChatReceivedAudioItem
import chatmodel.ChatReceivedImageItem
import chatmodel.ChatReceivedVideoItem
import chatmodel.ChatRoomDetail
import chatmodel.ChatSendTextItem
import chatstate.ChatListState
import chatstate.ChatListUpdate
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.manager.ChatManager
import com.mimeza.fromm.fan.manager.translateMessage
import dto.ChatRoomDto
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import ui.text.ResourceText
import ui.text.UiText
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

    // The room's search bar: the list positions of the texts holding the query (oldest first) and
    // the one shown; the arrows move through them.
    private var searchHits: List<Int> = emptyList()
    private var searchIndex = -1

    private val mutableScrollPosition = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    /** The list position the room scrolls to (centred): the search hit shown. */
    val scrollPosition: SharedFlow<Int> = mutableScrollPosition

    private val mutableNoSearchResult = MutableSharedFlow<UiText>(extraBufferCapacity = 1)
    /** No text holds the query, or the arrows went past the first or last hit. */
    val noSearchResult: SharedFlow<UiText> = mutableNoSearchResult

    private val mutableSearchResultEnabled = MutableStateFlow(false)
    /** Whether the search arrows may be used: the last query found something. */
    val searchResultEnabled: StateFlow<Boolean> = mutableSearchResultEnabled

    /**
     * Opens the star's room: its detail and chat theme, then [originJob] (the activity starts
     * observing the chat manager), then the newest messages from the server through the local store.
     */
    fun setupChatRoom(starId: String, originJob: () -> Unit) {
        currentStarId = starId
        viewModelScope.launch {
            try {
                val room = chatManager.openChatRoom(starId)
                themeHandler.theme = runCatching { chatRoomRepository.getChatTheme() }.getOrNull()
                val lastReadAt = chatRoomRepository.getLastJoinedAt(room.hostChatRoomId)
                mutableChatState.value = ChatRoomDetail(starId, room.chatRoomId, lastReadAt, listOf(ChatRoomDetail.History(room.hostChatRoomId)))
                loadRoomSettings(room)
                originJob()
                // The server's newest page comes into the local store first (offline, the store's page shows).
                runCatching { chatManager.fetchMessagesBefore(Date(), starId) }
                chatManager.loadMessages(starId)
            } catch (e: Throwable) {
                onSetupChatRoomError(e)
            }
        }
    }

    /** Loads the messages older than [before] (the first item's date); a loading of previous messages ends with it. */
    fun getChatFromDB(before: Date?) {
        viewModelScope.launch {
            runCatching { chatManager.loadMessages(currentStarId, before) }.onFailure(::handleError)
            loadingOlder = false
            mutableSearchEvents.emit(CancelLoading)
        }
    }

    private var loadingOlder = false

    /**
     * The list was scrolled to its top: the next older page of the local store comes in front,
     * unless the store has no more (then the load-previous divider at the top loads from the server).
     */
    fun onScrolledToTop() {
        if (loadingOlder || chatManager.chatRoomNoMoreData.value[currentStarId] != false) return
        val first = messages.value.messages.firstOrNull { it !is ChatDividerItem }?.date ?: return
        loadingOlder = true
        getChatFromDB(first)
    }

    /** The loading of previous messages from the server (see [loadPreviousMessages]), cancelled by [cancelLoadingMessages]. */
    internal var previousMessagesJob: Job? = null

    internal val mutableSearchEvents = MutableSharedFlow<ChatLoadingEvent>(extraBufferCapacity = 4)
    /** The room shows a loading (that the fan may cancel) while previous messages load. */
    val searchEvents: SharedFlow<ChatLoadingEvent> = mutableSearchEvents

    internal val toastEvents = MutableSharedFlow<UiText>(extraBufferCapacity = 4)
    /** Short messages the room shows as toasts (a loading failed or was cancelled). */
    val toasts: SharedFlow<UiText> = toastEvents

    /**
     * The load-previous divider: the room's messages the local store lacks come from the server,
     * then the page before the first one kept is read (see loadPreviousMessagesFlow).
     */
    fun loadPreviousMessages() {
        if (previousMessagesJob?.isActive == true) return
        previousMessagesJob = viewModelScope.launch {
            // The failure was shown (loadPreviousMessagesError); what fails after it ends the loading here.
            try {
                loadPreviousMessagesFlow()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableSearchEvents.emit(CancelLoading)
            }
        }
    }

    private val mutableSendFailures = MutableSharedFlow<Throwable>(extraBufferCapacity = 4)
    /** Why a text of the fan could not be sent (e.g. it holds a forbidden word): the room shows it. */
    val sendFailures: SharedFlow<Throwable> = mutableSendFailures

    /**
     * The fan's text: it shows at the end of the list as being sent (sendChat) until the room's
     * stored copy takes its place; a blank text is not sent.
     */
    fun sendMessage(text: String) {
        if (text.isBlank()) return
        viewModelScope.launch { sendChat(text) }
    }

    /** Sends the pending [message] to the star's room; a failure marks it so the fan may resend or drop it. */
    internal suspend fun sendText(message: ChatSendTextItem) {
        try {
            chatManager.sendText(currentStarId, message.text, message.code)
            logSendMessageEvent()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onSendTextError(message)
            mutableSendFailures.emit(e)
        }
    }

    /** Translates the message [messageId] ([data] its text) into the room's translation language. */
    fun translateMessage(data: String, messageId: String) {
        val room = chatState.value ?: return
        viewModelScope.launch {
            chatManager.translateMessage({ translateMessageStart() }, data, room, messageId) { translateMessageCompletion(it) }
        }
    }

    /** A failed text of the fan sent again. */
    fun retrySend(item: ChatSendTextItem) {
        viewModelScope.launch { retrySendText(item) }
    }

    /** A failed text of the fan dropped from the room. */
    fun deleteFailed(item: ChatSendTextItem) {
        viewModelScope.launch { onClickDelete(item) }
    }

    /** The fan cancelled the loading of previous messages. */
    fun cancelLoadingMessages() {
        viewModelScope.launch { onClickCancelLoadingMessages() }
    }

    fun emitCount(items: List<ChatItem>) {
        mutableCount.value = items.count { it !is ChatDividerItem }
    }

    /** The room changed elsewhere (nickname, name, translation): the open room follows it. */
    fun updateChatRoom(chatRoom: ChatRoomDto) {
        mutableChatState.value = chatState.value?.copy(chatRoomId = chatRoom.chatRoomId, name = chatRoom.name, nick = chatRoom.nick,
            isTranslationEnabled = chatRoom.isTranslationEnabled, translationLanguageCode = chatRoom.translationLanguageCode)
    }

    /**
     * The room's name and the fan's nickname in it (from its detail) and its translation settings
     * (stored for the host room): the open room and the manager's room list take them.
     */
    private suspend fun loadRoomSettings(room: ChatRoomDto) {
        val detail = runCatching { chatRoomRepository.getChatRoomDetail(room.chatRoomId) }.getOrNull()
        val settings = detail?.chatRoomSettings
        val (enabled, code) = runCatching { chatRoomRepository.getChatRoomTranslationSettings(room.hostChatRoomId) }.getOrDefault(null to null)
        val withSettings = room.copy(name = settings?.chatRoomName?.takeIf { it.isNotBlank() } ?: room.name, nick = settings?.nick.orEmpty(),
            isTranslationEnabled = enabled == true, translationLanguageCode = code.orEmpty())
        chatManager.updateChatRoom(viewModelScope, currentStarId, withSettings)
        updateChatRoom(withSettings)
        // The notice the room's detail carries (e.g. EXPIRED: the best-friend term ended) shows over the room.
        mutableChatState.value = chatState.value?.copy(notice = detail?.notice?.name, pushEnabled = settings?.pushEnabled ?: true)
    }

    /** Stores the room's translation settings (the translation screen's back): the open room takes them. */
    fun updateTranslation(languageCode: String, enabled: Boolean) {
        val room = chatState.value ?: return
        mutableChatState.value = room.copy(isTranslationEnabled = enabled, translationLanguageCode = languageCode)
        viewModelScope.launch {
            runCatching { chatRoomRepository.setChatRoomTranslationSettings(room.history.last().id, enabled, languageCode) }.onFailure(::handleError)
        }
    }

    /**
     * Searches the room's loaded texts (received and sent) for [query], ignoring case and the
     * spaces around it, and shows the newest hit; a blank query or no hit reports no result.
     */
    fun searchMessage(query: String) {
        val trimmed = query.trim()
        val items = messages.value.messages
        searchHits = if (trimmed.isEmpty()) emptyList() else items.indices.filter {
            val text = when (val item = items[it]) {
                is ChatMessageItem -> item.text
                is ChatSendTextItem -> item.text
                else -> null
            }
            text?.contains(trimmed, ignoreCase = true) == true
        }
        searchIndex = searchHits.lastIndex
        mutableSearchResultEnabled.value = searchHits.isNotEmpty()
        if (searchHits.isEmpty()) {
            mutableNoSearchResult.tryEmit(ResourceText(R.string.search_no_result))
        } else {
            mutableScrollPosition.tryEmit(searchHits[searchIndex])
        }
    }

    /** Shows the hit before (older than) the one shown. */
    fun onClickSearchUp() = moveSearch(-1)

    /** Shows the hit after (newer than) the one shown. */
    fun onClickSearchDown() = moveSearch(1)

    private fun moveSearch(step: Int) {
        val next = searchIndex + step
        if (next !in searchHits.indices) {
            // Past the first or last hit: the shown hit stays.
            mutableNoSearchResult.tryEmit(ResourceText(R.string.search_out))
            return
        }
        searchIndex = next
        mutableScrollPosition.tryEmit(searchHits[next])
    }

    /** Plays nothing when [url] is null (the room stops): the player stops and is released. */
    fun setPlayingAudio(url: String?) {
        mutablePlayingAudio.value = url
        if (url == null) {
            audioPlayerManager.stop()
        } else if (audioPlayerManager.url != url) {
            // Ending (or failing) clears what plays, unless another message was started since.
            audioPlayerManager.play(url) { if (playingAudio.value == url) mutablePlayingAudio.value = null }
        }
    }

    private val mutablePlayingAudio = MutableStateFlow<String?>(null)
    /** The voice message the room plays (its url), null when none. */
    val playingAudio: StateFlow<String?> = mutablePlayingAudio

    private val mutableOpenMedia = MutableSharedFlow<ChatItem>(extraBufferCapacity = 1)
    /** A picture or video row tapped: the room opens it. */
    val openMedia: SharedFlow<ChatItem> = mutableOpenMedia

    /**
     * A row of the room tapped: a picture or video opens, a voice message plays (or stops when it
     * is the one playing).
     */
    fun onMessageClick(item: ChatItem) {
        when (item) {
            is ChatReceivedAudioItem -> setPlayingAudio(if (playingAudio.value == item.url) null else item.url)
            is ChatReceivedImageItem, is ChatReceivedVideoItem -> mutableOpenMedia.tryEmit(item)
            // With the room's translation on, a star's text not yet translated is translated.
            is ChatMessageItem -> if (chatState.value?.isTranslationEnabled == true && item.translation == null) translateMessage(item.text, item.id)
            else -> {}
        }
    }

    private val mutableCopyText = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /** A message's text the fan copies (its long-press menu): the room puts it on the clipboard. */
    val copyText: SharedFlow<String> = mutableCopyText

    /** The long-press menu's copy: [message] goes to the clipboard (as the newer fan room's copy). */
    fun copyMessage(message: String) {
        mutableCopyText.tryEmit(message)
    }

    private val mutableHideRequest = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 1)
    /** (starId, message id): the fan asked to hide the message; the room asks to confirm first. */
    val hideRequest: SharedFlow<Pair<String, String>> = mutableHideRequest

    /**
     * The long-press menu's second item on the fan's own message (the popup_star entry): the room
     * asks to confirm hiding the message [messageId] of the star [starId]'s room (see [hideMessage]).
     */
    fun toggleStar(starId: String, messageId: String) {
        mutableHideRequest.tryEmit(starId to messageId)
    }

    /**
     * The hide confirmed: the message [chatId] of the star [starId]'s room is hidden on this
     * device, as the newer fan room hides the fan's own messages, and leaves the list.
     */
    fun hideMessage(starId: String, chatId: String) {
        viewModelScope.launch { runCatching { chatManager.hideMessage(starId, chatId) }.onFailure(::handleError) }
    }

    private val mutableDownloadRequest = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /** A voice message's url the fan asked to download (its long-press menu): the room downloads it. */
    val downloadRequest: SharedFlow<String> = mutableDownloadRequest

    /** The voice row's download entry: the room downloads [item]'s file. */
    fun saveAudio(item: ChatReceivedAudioItem) {
        mutableDownloadRequest.tryEmit(item.url)
    }
}
