package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.lifecycle.viewModelScope
import app.chat.model.ChatMessage3
import app.chat.model.Text
import app.chat.model.Text2
import app.chat.model.ChatRoomDetail
import app.chat.model.EmoticonItem
import app.chat.model.EmoticonPack
import app.theme.ChatTheme
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.core.model.emoticon.EmoticonTab
import com.mimeza.fromm.feature.chat.component.ChatComposerState
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.domain.chat.repositories.EmoticonRepository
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

/**
 * What the fan chat room shows: the room's detail, theme and font size, its messages newest first
 * (with dividers), the fan's messages still sending, the input line with the messages left to send
 * ([messageCount]), the emoticon panel ([hasBanner] open, its packs, tab and picked emoticon) and search.
 */
data class FanChatRoomUiState(
    val roomId: String = "",
    val messages: List<ChatMessage3> = emptyList(),
    val input: String = "",
    val chatRoomDetail: ChatRoomDetail? = null,
    val chatTheme: ChatTheme? = null,
    val fontSize: FontSize = FontSize.NORMAL,
    val banner: String? = null,
    val messageCount: Int = Int.MAX_VALUE,
    val position: Int = 0,
    val sendingMessages: List<PendingMessageItem> = emptyList(),
    val searchState: SearchState = SearchInactive,
    val hasBanner: Boolean = false,
    val stickers: List<EmoticonPack> = emptyList(),
    val recentStickers: List<EmoticonItem> = emptyList(),
    val emoticons: List<EmoticonItem> = emptyList(),
    /** Emoticons of the room's packs the fan does not hold; a tap opens the pack's detail. */
    val recommendEmoticons: List<EmoticonItem> = emptyList(),
    val emoticon: EmoticonItem? = null,
    val tabType: EmoticonTab = EmoticonTab.None,
) : com.mimeza.fromm.core.architecture.mvi.MviState {
    /** Send is offered for a written line or a picked emoticon. */
    val composerState get() = ChatComposerState(true, hasBanner, true, input.isNotBlank() || emoticon != null)
}

/** Opens the fan chat room: [InitRoom] enters a room, whose messages it loads and pages. */
class FanChatRoomViewModel internal constructor(
    private val connectAndFetchChatUseCase: ConnectAndFetchChatUseCase,
    private val getMessagesUseCase: GetMessagesUseCase,
    private val translateMessageUseCase: TranslateMessageUseCase,
    private val chatRoomRepository: ChatRoomRepository,
    private val chatMessageRepository: ChatMessageRepository,
    private val emoticonRepository: EmoticonRepository,
) : BaseViewModel<ChatRoomEvent>(FanChatRoomUiState()) {
    @Suppress("UNCHECKED_CAST")
    val uiState: StateFlow<FanChatRoomUiState> get() = state as StateFlow<FanChatRoomUiState>

    private var hostChatRoomId = ""
    private var pagingJob: Job? = null
    /** The send under way; at most one runs. */
    private var sendJob: Job? = null
    /** Feeds the panel's recent tab from the packs last loaded; at most one runs. */
    private var recentJob: Job? = null

    fun dispatch(event: ChatRoomEvent) = action(event)

    fun sendAction(event: ChatRoomEvent) = dispatch(event)

    fun onAction(event: ChatRoomEvent) = dispatch(event)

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
            is FanChatRoomAction.OnListEndChanged -> if (action.isNearListEnd) action(PagingUpRequest)
            FanChatRoomAction.OnClickSend -> send()
            FanChatRoomAction.OnClickScrollToBottom -> effect(FanChatRoomEffect.ScrollTo(0))
            FanChatRoomAction.OnClickBack -> {
                markRead()
                effect(FanChatRoomEffect.Navigation(ToBack))
            }
            // The screen puts the text on the clipboard.
            is OnClickCopy -> effect(FanChatRoomEffect.Platform(CopyMessage(action.content)))
            is OnClickHideConfirm -> viewModelScope.launch(internalExceptionHandler) { hide(action.messageId) }
            // The image slider opens at the tapped image (its sent time).
            is OnClickImage -> effect(FanChatRoomEffect.Navigation(ToImageSlider(action.message.createdAt.time)))
            FanChatRoomAction.OnClickHostProfile -> uiState.value.chatRoomDetail?.let { effect(FanChatRoomEffect.Navigation(ToArtiProfile(it.host.userId))) }
            FanChatRoomAction.OnClickSearch -> update { it.copy(searchState = if (it.searchState is Searching) SearchInactive else Searching("", null, false, false)) }
            is OnQueryChanged -> search(action.inputTextAndCursor.first as String, 0)
            FanChatRoomAction.OnClickSearchUp -> (uiState.value.searchState as? Searching)?.let { search(it.query, matches(it.query).indexOf(it.currentMessage) + 1) }
            FanChatRoomAction.OnClickSearchDown -> (uiState.value.searchState as? Searching)?.let { search(it.query, matches(it.query).indexOf(it.currentMessage) - 1) }
            FanChatRoomAction.OnClickEmoticon -> {
                update { it.copy(hasBanner = !it.hasBanner) }
                // The panel opens on the room's packs, the first one chosen.
                if (uiState.value.hasBanner && uiState.value.stickers.isEmpty()) viewModelScope.launch(internalExceptionHandler) {
                    val packs = emoticonRepository.getAvailableEmoticonPacks(hostChatRoomId, false)
                    val recommended = emoticonRepository.getRecommendEmoticons(hostChatRoomId, false).flatMap { it.items }
                    update { it.copy(stickers = packs, recommendEmoticons = recommended) }
                    // The recent tab lists these packs' emoticons sent last, newest first, again after each send.
                    recentJob?.cancel()
                    recentJob = viewModelScope.launch(internalExceptionHandler) {
                        emoticonRepository.getRecentEmoticonItems(packs.map { it.id }).collect { emitReducer(UpdateRecentEmoticonItems(it)) }
                    }
                    packs.firstOrNull()?.let { action(FanChatRoomAction.OnClickEmoticonTab(it.id)) }
                }
            }
            is FanChatRoomAction.OnClickEmoticonTab -> {
                update { it.copy(tabType = action.packId?.let(EmoticonTab::Pack) ?: EmoticonTab.Recent) }
                action.packId?.let { packId ->
                    viewModelScope.launch(internalExceptionHandler) {
                        val items = emoticonRepository.getEmoticonItems(packId)
                        update { it.copy(emoticons = it.emoticons.filter { e -> e.packId != packId } + items) }
                    }
                }
            }
            is FanChatRoomAction.OnClickEmoticonItem -> update { it.copy(emoticon = action.item) }
            is OnClickRecommend -> effect(FanChatRoomEffect.Navigation(ToEmoticonDetail(action.packId)))
            // A sent emoticon opens the detail of its pack.
            is OnClickEmoticonDetail -> ((action.message as? Text)?.emoticonItem ?: (action.message as? Text2)?.emoticonItem)
                ?.let { effect(FanChatRoomEffect.Navigation(ToEmoticonDetail(it.packId))) }
            FanChatRoomAction.OnClickMenu -> effect(FanChatRoomEffect.Navigation(ToSetting))
            else -> Unit
        }
    }

    /** The room's new messages come from the server into the store, then the first page is read from it. */
    suspend fun onChatRoomEntered() {
        connectAndFetchChatUseCase(HostChatRoomParam(hostChatRoomId))
        val page = getMessagesUseCase(GetMessagesByTimeRequest(hostChatRoomId, hostChatRoomId, false, null)).messages.filterIsInstance<ChatMessage3>()
        update { it.copy(roomId = hostChatRoomId, messages = page) }
        // The room's pushed notification is cleared once it is open, and what came before now is read.
        effect(FanChatRoomEffect.Platform(RemoveNotification.instance))
        markRead()
        val detail = chatRoomRepository.getChatRoomDetail(chatRoomRepository.getChatRoomId(hostChatRoomId).orEmpty(), true)
        val theme = runCatching { chatRoomRepository.getChatTheme() }.getOrNull()
        val fontSize = chatRoomRepository.getFontSize()
        update {
            it.copy(chatRoomDetail = detail, chatTheme = theme, fontSize = fontSize,
                messageCount = detail.sendChatRule?.maxSendChatCount ?: Int.MAX_VALUE)
        }
    }

    /** The shown text messages holding [query], newest first. */
    private fun matches(query: String) = if (query.isBlank()) emptyList() else uiState.value.messages.filter {
        (it as? Text)?.content?.contains(query, true) == true || (it as? Text2)?.content?.contains(query, true) == true
    }

    /** Search goes to the [at]-th match (0 the newest; up is older), which the list scrolls to. */
    private fun search(query: String, at: Int) {
        val found = matches(query)
        val current = found.getOrNull(at)
        val position = current?.let { uiState.value.messages.indexOf(it) + uiState.value.sendingMessages.size }
        update { it.copy(searchState = Searching(query, current, (at + 1 < found.size), (at > 0 && current != null)), position = position ?: it.position) }
        position?.let { effect(FanChatRoomEffect.ScrollTo(it)) }
    }

    private fun effect(effect: FanChatRoomEffect) {
        viewModelScope.launch { emitEffect(effect) }
    }

    /**
     * The input line goes to the room as the fan's message (stored with the room's messages on
     * success), then the input is cleared and the newest page read again; an emoticon sent is
     * stored as used.
     */
    fun send() {
        if (sendJob?.isActive == true) return
        val state = uiState.value
        val text = state.input
        if (text.isBlank() && state.emoticon == null) return
        // The room's rule refuses a line over its length and a message past the count left to send.
        val rule = state.chatRoomDetail?.sendChatRule
        if (rule != null && text.length > rule.chatMaxLength) return effect(FanChatRoomEffect.SnackBar(MessageLengthExceeded(rule.chatMaxLength)))
        if (state.messageCount <= 0) return effect(FanChatRoomEffect.SnackBar(MessageCountExceeded(rule?.maxSendChatCount ?: 0, rule?.chatCountInterval ?: 0)))
        sendJob = viewModelScope.launch(internalExceptionHandler) {
            val chatRoomId = chatRoomRepository.getChatRoomId(hostChatRoomId).orEmpty()
            chatMessageRepository.sendReplyChatMessage(java.util.UUID.randomUUID().toString(), chatRoomId, text, hostChatRoomId, state.emoticon?.id.orEmpty())
            val page = getMessagesUseCase(GetMessagesByTimeRequest(hostChatRoomId, hostChatRoomId, false, null)).messages.filterIsInstance<ChatMessage3>()
            update { s ->
                // A translation shown (kept only here, see translate) stays on its message read again.
                val kept = s.messages.filterIsInstance<Text>().filterNot { it.translated.isNullOrEmpty() }.associate { it.messageId to it.translated.orEmpty() }
                val shown = page.map { if (it is Text && it.messageId in kept) it.copy(translated = it.translated.orEmpty() + kept.getValue(it.messageId)) else it }
                s.copy(input = "", emoticon = null, messages = shown, messageCount = s.messageCount - 1)
            }
            effect(FanChatRoomEffect.ScrollTo(0))
            // A sent emoticon heads the panel's recent tab.
            state.emoticon?.let { viewModelScope.launch(internalExceptionHandler) { emoticonRepository.saveUsedEmoticonItem(it, System.currentTimeMillis()) } }
        }
    }

    /**
     * The room is read up to now: pushes of its messages sent before now are not shown (the push
     * delegator compares with this time).
     */
    private fun markRead() {
        if (hostChatRoomId.isNotEmpty()) chatRoomRepository.saveChatRoomLastReadTime(System.currentTimeMillis(), hostChatRoomId)
    }

    /** The fan hides a message on this device: it leaves the list and stays hidden when read again. */
    private suspend fun hide(messageId: String) {
        chatMessageRepository.hideChatMessage(messageId)
        update { s -> s.copy(messages = s.messages.filterNot { it.messageId == messageId }) }
    }

    /** The page before the oldest shown message is added at the end (the list is newest first). */
    private suspend fun loadOlderMessages() {
        val oldest = uiState.value.messages.lastOrNull() ?: return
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
