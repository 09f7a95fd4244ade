/*
 * Drives a reply thread for one message in a chat room: each UI action is handled in its own
 * coroutine on viewModelScope, and the handlers call domain use cases, then emit reducers that
 * change ArtiReplyState or effects for one-off UI events. Initialization loads the messages around
 * a date, the room detail, the user level, the theme and the onboarding status, and most later
 * calls read the host room id from the detail it stores. Replies to the mentioned message are
 * paged, refreshed, deleted, reported and translated, and a new reply is sent with the selected
 * message as its mention. The emoticon picker lives in the same state: choosing a tab loads its
 * items, a pack download refreshes the pack list, and one background job keeps collecting pack
 * updates.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import app.chat.model.ChatMessage3
import app.chat.model.MessageCard
import app.chat.model.Text2
import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.core.model.chat.ChatUserLevel
import com.mimeza.fromm.core.model.chat.SendingChatMessage
import com.mimeza.fromm.core.model.common.OnboardingType
import com.mimeza.fromm.core.model.emoticon.EmoticonTab
import com.mimeza.fromm.domain.fan.exceptions.AppException
import app.mixpanel.messages.AnalyticsLogger
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import kotlinx.coroutines.flow.StateFlow
import com.mimeza.fromm.core.ui.emoticon.EmoticonPickerState
import com.mimeza.fromm.domain.chat.usecases.CancelDownloadEmoticonUseCase
import com.mimeza.fromm.domain.chat.usecases.ChatMediaUseCase
import com.mimeza.fromm.domain.chat.usecases.ChatMessageReadUseCase
import com.mimeza.fromm.domain.chat.usecases.GetEmoticonItemsUseCase
import com.mimeza.fromm.domain.chat.usecases.ChatParticipantUseCase
import com.mimeza.fromm.domain.chat.usecases.ChatRoomEmoticonsParam
import com.mimeza.fromm.domain.chat.usecases.ChatRoomLoadMessages
import com.mimeza.fromm.domain.chat.usecases.ChatRoomSettingsUseCase
import com.mimeza.fromm.domain.chat.usecases.ChatRoomUseCase
import com.mimeza.fromm.domain.chat.usecases.ChatUserLevelUseCase
import com.mimeza.fromm.domain.chat.usecases.DeleteReplyParams
import com.mimeza.fromm.domain.chat.usecases.EmoticonPackParam
import com.mimeza.fromm.domain.chat.usecases.DownloadEmoticonsResult
import com.mimeza.fromm.domain.chat.usecases.GetChatMessagesParams
import com.mimeza.fromm.domain.chat.usecases.GetChatMessagesUseCase
import com.mimeza.fromm.domain.chat.usecases.ChatRoomParam
import com.mimeza.fromm.domain.chat.usecases.GetChatThemeParam
import com.mimeza.fromm.domain.chat.usecases.GetChatThemeUseCase
import com.mimeza.fromm.domain.chat.usecases.GetLiveChatInfoUseCase
import com.mimeza.fromm.domain.chat.usecases.GetRepliesParams
import com.mimeza.fromm.domain.chat.usecases.GetRepliesResult
import com.mimeza.fromm.domain.chat.usecases.OnboardingRequest
import com.mimeza.fromm.domain.chat.usecases.OnboardingUseCase
import com.mimeza.fromm.domain.chat.usecases.ReportReplyParams
import com.mimeza.fromm.domain.chat.usecases.SendMessageRequest
import com.mimeza.fromm.domain.chat.usecases.SendResult
import com.mimeza.fromm.domain.chat.usecases.TranslateMessageParam
import com.mimeza.fromm.domain.chat.usecases.TranslateMessageUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date
import java.util.UUID

/**
 * Starts from an empty room detail, the MANAGER level, no replies, a draft mentioning
 * EMPTY_MESSAGE, an empty input triple of text "" at 0, 0 and a default picker, until Initialize
 * replaces them.
 */
class ReplyViewModel internal constructor(
    private val sendMessageUseCase: ChatRoomUseCase,
    private val loadChatMessagesUseCase: GetChatThemeUseCase,
    private val getLiveChatInfoUseCase: GetLiveChatInfoUseCase,
    private val onboardingUseCase: OnboardingUseCase,
    private val loadMessagesUseCase: GetChatMessagesUseCase,
    private val consumeChatMessage: ChatRoomLoadMessages,
    private val translateMessageUseCase: TranslateMessageUseCase,
    private val chatRoomSettingsUseCase: ChatRoomSettingsUseCase,
    private val chatUserLevelUseCase: ChatUserLevelUseCase,
    private val chatMessageReadUseCase: ChatMessageReadUseCase,
    private val chatParticipantUseCase: ChatParticipantUseCase,
    private val chatNoticeUseCase: GetEmoticonItemsUseCase,
    private val chatMediaUseCase: ChatMediaUseCase,
    private val cancelDownloadEmoticonUseCase: CancelDownloadEmoticonUseCase,
    private val analyticsLogger: AnalyticsLogger,
    private val chatRoomRepository: ChatRoomRepository,
) : BaseViewModel<ReplyAction>(
    ArtiReplyState(
        ChatRoomDetail.EMPTY,
        ChatUserLevel.MANAGER,
        listOf<MessageCard>(),
        ReplyDraft(EMPTY_MESSAGE, listOf(), true),
        false,
        false,
        null,
        Triple("", 0, 0),
        false,
        false,
        EmoticonPickerState(),
        null
    )
) {
    /**
     * The base class exposes its state without the concrete type, so this cast is what lets the
     * handlers read the reply fields; it holds only while the base state is built from
     * ArtiReplyState.
     */
    @Suppress("UNCHECKED_CAST")
    val uiState: StateFlow<ArtiReplyState> get() = state as StateFlow<ArtiReplyState>

    /**
     * Set by SelectReply and read by reportReply, which clears it afterwards; it is separate from
     * the selectedMessage inside the state, which sendMentionMessage uses as the mention.
     */
    var selectedMessage: MessageCard? = null
    /**
     * Guards paging: a GetReplies that arrives while a load is still running is ignored rather
     * than queued.
     */
    var isLoadingReplies = false
    private var mentionedMessageId: String? = null
    /**
     * Holds the single collector of emoticon pack updates, so a second updateEmoticons call
     * replaces it instead of adding another.
     */
    private var emoticonJob: Job? = null

    /**
     * Authorization failures get their own effect and every other throwable maps to a generic
     * error effect.
     */
    override suspend fun handleException(e: Throwable) {
        val throwable = e
        when (throwable) {
            is AppException.AuthorizationFailed -> {
                emitEffect(ReplyEffect.Unauthorized)
            }
            else -> {
                emitEffect(ReplyEffect.ShowError)
            }
        }
    }

    override fun action(action: ReplyAction) {
        // The base class sees the action before the launch below, so its handling runs before any
        // of the suspending work starts.
        super.action(action)
        // Each action gets a separate coroutine, so a slow request does not block the next action,
        // and two actions can overlap.
        viewModelScope.launch(internalExceptionHandler) {

            when (action) {
                is ReplyAction.Initialize -> {
                    initData(
                        action.chatRoomId,
                        action.hostChatRoomId,
                        action.endMessageId,
                        action.endDateTime
                    )
                }

                is ReplyAction.GetArtiMessages -> {
                    getArtiMessages(action.startDate, action.endDate)
                }

                is ReplyAction.GetReplies -> {
                    // The flag is checked inside the coroutine, so only a load already marked as
                    // running causes a skip.
                    if (!isLoadingReplies) getReplies(action.storeDate)
                }

                ReplyAction.RefreshReplies -> {
                    refreshReplies()
                }

                ReplyAction.CloseMentionedMessage -> {
                    closeMentionedMessage()
                }

                is ReplyAction.SelectMention -> {
                    selectMentionedMessage(action.mentionedMessage, action.mentionedMessageId)
                }

                is ReplyAction.SelectReply -> {
                    selectedMessage = action.message
                }

                is ReplyAction.DeleteReply -> {
                    deleteReply(action.message)
                }

                ReplyAction.ReportReply -> {
                    reportReply()
                }

                is ReplyAction.TranslateReply -> translateReply(action.message, action.language)

                is ReplyAction.ChangeInput -> emitReducer(UpdateInputTextAndCursor(action.inputTextAndCursor))

                is ReplyEmoticonAction -> {
                    handleEmoticonAction(action)
                }

                is ReplyAction.SendMessage -> {
                    sendMentionMessage(action.isAnonymous)
                }

                else -> Unit
            }
        }
    }

    private suspend fun deleteReply(chatMessage: MessageCard) {
        // The snapshot is taken before the request, so the mention check below compares against
        // the mention as it was when the delete began.
        val state = uiState.value
        chatRoomSettingsUseCase(DeleteReplyParams(state.chatRoomDetail.hostChatRoomId, chatMessage))
        emitReducer(UpdateDeletedReply(chatMessage))
        emitEffect(ReplyEffect.ReplyDeleted)
        // Deleting the reply that is the draft's current mention also closes the mention and the
        // picker, so the draft cannot point at a removed message.
        if (state.hasSelectedMessage()) {
            if (chatMessage.messageId == state.selectedMessage!!.messageId) {
                closeMentionedMessage()
            }
        }
    }

    /**
     * Pages older replies for the mentioned message from afterDate; NoMoreReplies marks the end of
     * the list instead of adding anything.
     */
    private suspend fun getReplies(afterDate: Date) {
        val state = uiState.value
        isLoadingReplies = true

        try {
            val result = consumeChatMessage(
                GetRepliesParams(
                    state.chatRoomDetail.hostChatRoomId,
                    state.replyDraft.mentionMessage.messageId,
                    afterDate
                )
            )
            when (result) {
                GetRepliesResult.NoMoreReplies -> emitReducer(UpdateNoMoreReplies())
                is GetRepliesResult.Success -> emitReducer(AddReplies(result.replies))
            }
        } finally {
            // Reset in finally so a failed request does not leave paging blocked for good.
            isLoadingReplies = false
        }
    }

    /**
     * The snapshot is read once, so TogglePicker decides on visibility as it was when the action
     * started.
     */
    private suspend fun handleEmoticonAction(action: ReplyEmoticonAction) {
        val state = uiState.value
        when (action) {
            ReplyEmoticonAction.CancelDownload -> {
                cancelDownloadEmoticonUseCase()
            }
            is ReplyEmoticonAction.DownloadItems -> {
                downloadEmoticonItems(action.packId)
            }
            is ReplyEmoticonAction.SelectItem -> {
                emitReducer(SelectEmoticonItem(action.emoticon))
            }
            ReplyEmoticonAction.TogglePicker -> {
                val emoticonPicker = state.emoticonPicker
                // A visible picker is simply hidden; the items are not reloaded.
                if (emoticonPicker.isVisible) {
                    emitReducer(HideEmoticonPicker.INSTANCE)
                    return
                }
                // Items are loaded before the picker is shown, and the keyboard is hidden first,
                // so the picker does not open over it or empty.
                updateEmoticonItems(emoticonPicker.selectedTab)
                emitEffect(ReplyEffect.HideKeyboard)
                emitReducer(ShowEmoticonPicker.INSTANCE)
            }
            ReplyEmoticonAction.ClearItem -> {
                emitReducer(ClearSelectedEmoticonItem.INSTANCE)
            }
            is ReplyEmoticonAction.SelectTab -> {
                // The tab is stored before its items load, so the picker shows the new tab even
                // while the items are still loading.
                emitReducer(SelectEmoticonTab(action.tab))
                updateEmoticonItems(action.tab)
            }
        }
    }

    /**
     * The requests run one after another, and a throw in any of them stops initialization before
     * the state is set.
     */
    private suspend fun initData(chatRoomId: String, hostChatRoomId: String, messageId: String, date: Date) {
        val messages = loadMessagesUseCase(GetChatMessagesParams.Around(hostChatRoomId, date)).messages
        val chatRoom = sendMessageUseCase(ChatRoomParam(chatRoomId, hostChatRoomId))
        val chatRoomDetail = chatRoom.chatRoomDetail
        val level = chatRoomRepository.getChatUser().level
        val theme = loadChatMessagesUseCase(GetChatThemeParam(chatRoomDetail.id)).chatTheme
        val onboarding = getLiveChatInfoUseCase()

        // The onboarding and the visit event only happen the first time the thread is opened
        if (!onboarding.isCompleted) {
            emitEffect(ReplyEffect.ShowMentionOnboarding)
            onboardingUseCase(OnboardingRequest(OnboardingType.MENTION_REPLY))
        }

        // Falls back to the first message when the mentioned one isn't loaded
        val mentionedMessagePosition = messages.indexOfFirst {
            it.messageId == messageId
        }.takeIf { it >= 0 } ?: 0

        // With an empty message list the position stays 0, getOrNull gives null and the draft
        // mentions EMPTY_MESSAGE.
        emitReducer(ChatRoomInitialize(level, messages, theme, chatRoomDetail, onboarding.showBadge, messages.getOrNull(mentionedMessagePosition) ?: EMPTY_MESSAGE))

        // The scroll effect follows the state update, so the list already holds the messages when
        // it scrolls.
        emitEffect(ReplyEffect.ScrollToArtiMessage(mentionedMessagePosition))
    }

    /**
     * Reloads the newest replies using the current time as the bound; NoMoreReplies keeps the
     * current list instead of emptying it.
     */
    private suspend fun refreshReplies() {
        val state = uiState.value
        emitReducer(ShowLoading.INSTANCE)
        try {
            val result = consumeChatMessage(
                GetRepliesParams(
                    state.chatRoomDetail.hostChatRoomId,
                    state.replyDraft.mentionMessage.messageId,
                    Date()
                )
            )
            when (result) {
                GetRepliesResult.NoMoreReplies -> Unit
                is GetRepliesResult.Success -> {
                    // The list is cleared only when new replies arrive, so it is never left blank
                    // while waiting.
                    emitReducer(ClearReplies.INSTANCE)
                    emitReducer(AddReplies(result.replies))
                }
            }
        } finally {
            // Both run in finally, so the pull-to-refresh indicator and the loading state end even
            // when the request throws.
            emitEffect(ReplyEffect.RefreshCompleted)
            emitReducer(HideLoading.INSTANCE)
        }
    }

    private suspend fun reportReply() {
        val state = uiState.value
        // Does nothing unless a reply was picked through SelectReply first.
        val selectMessage = selectedMessage ?: return
        chatUserLevelUseCase(ReportReplyParams(state.chatRoomDetail.hostChatRoomId, selectMessage.messageId))
        emitReducer(UpdateReportedReply(selectMessage))
        emitEffect(ReplyEffect.ReplyReported)
        // If the reported reply is also the draft's mention, the mention is closed, as deleteReply
        // does.
        if (state.hasSelectedMessage()) {
            if (selectMessage.messageId == state.selectedMessage!!.messageId) {
                closeMentionedMessage()
            }
        }
        // Cleared only after a successful report; if the use case throws, the remaining steps and
        // this reset are skipped.
        selectedMessage = null
    }

    /**
     * The mention always updates, but the scroll happens only when the message is found among the
     * replies in the snapshot taken before the update.
     */
    private suspend fun selectMentionedMessage(message: MessageCard, messageId: String?) {
        val state = uiState.value
        mentionedMessageId = messageId
        emitReducer(UpdateMentionedMessage(message))
        val index = state.replies.indexOfFirst { msg ->
            msg.messageId == message.messageId
        }
        if (index < 0) {
            return
        }

        emitEffect(ReplyEffect.ScrollToMentionedMessage(index))
    }

    private suspend fun sendMentionMessage(
        isAnonymous: Boolean
    ) {
        val state = uiState.value
        // Returns before the spinner is shown, so a missing mention sends nothing and changes
        // nothing.
        if (state.selectedMessage == null) return
        emitReducer(ShowSendLoading.INSTANCE)
        // Whitespace-only input becomes an empty string, for example "  " is sent as "".
        val text = state.inputText.first.ifBlank { "" }
        val mentionedMessage = state.selectedMessage
        // Only Text2 mentions carry their content and emoticon into the sending message; any other
        // type sends empty content and no emoticon.
        val mentionedEmoticon = (mentionedMessage as? Text2)?.emoticonItem
        val sendingMessage = SendingChatMessage(
            UUID.randomUUID().toString(),
            SendingChatMessage.Status.PENDING,
            text,
            mentionedMessage.messageId,
            (mentionedMessage as? Text2)?.content.orEmpty(),
            null,
            isAnonymous,
            state.emoticonPicker.selectedEmoticon,
            mentionedEmoticon
        )
        // The chosen emoticon is cleared before the request, so it stays cleared even when the
        // send fails.
        emitReducer(ClearSelectedEmoticonItem.INSTANCE)
        val chatRoomDetail = state.chatRoomDetail
        val sendMessageRequest = SendMessageRequest(sendingMessage, chatRoomDetail.id, chatRoomDetail.hostChatRoomId, false)
        try {
            when (val sendResult = chatMessageReadUseCase(sendMessageRequest)) {
                is SendResult.Success -> {
                    emitEffect(ReplyEffect.MessageSent)
                    // The send event (app.tracking.event.CompleteSendMessageArti, with the visit event
                    // ChatRoomVisit) goes to analyticsLogger once app.chat.tracking.ChatEventTracker compiles.
                    // Only a successful send closes the draft. A failure, a block or a restriction
                    // leaves it open with its mention and its text.
                    closeMentionedMessage()
                    // The sent text leaves the input too, so the next reply picked doesn't offer it again.
                    emitReducer(UpdateInputTextAndCursor(Triple("", 0, 0)))
                }
                SendResult.Failure -> emitEffect(ReplyEffect.ShowSendFailure)
                SendResult.Blocked -> emitEffect(ReplyEffect.ShowBlocked)
                SendResult.Restricted -> emitEffect(ReplyEffect.ShowRestricted)
                // A mention that is deleted or no longer available cannot be retried, so the draft
                // drops it before showing the message.
                SendResult.MentionedMessageDeleted -> {
                    closeMentionedMessage()
                    emitEffect(ReplyEffect.ShowMentionedMessageDeleted)
                }
                SendResult.MentionedMessageUnavailable -> {
                    closeMentionedMessage()
                    emitEffect(ReplyEffect.ShowMentionedMessageUnavailable)
                }
            }
        } finally {
            // Runs for every outcome, so the send spinner never stays up after the request ends.
            emitReducer(HideSendLoading.INSTANCE)
        }
    }

    private suspend fun translateReply(message: Text2, language: String) {
        emitReducer(ShowLoading.INSTANCE)
        val result = translateMessageUseCase(TranslateMessageParam(message.messageId, message.content, language, message.hostChatRoomId))
        emitReducer(UpdateTranslatedReply(result.translated))
        emitReducer(HideLoading.INSTANCE)
    }

    /**
     * Clears the mention, any chosen emoticon and the picker together; deleteReply, reportReply
     * and sendMentionMessage all close a draft through it.
     */
    suspend fun closeMentionedMessage() {
        emitReducer(ClearMentionedMessage.INSTANCE)
        emitReducer(ClearSelectedEmoticonItem.INSTANCE)
        emitReducer(HideEmoticonPicker.INSTANCE)
        mentionedMessageId = null
    }

    /**
     * The snapshot is read before the download, so the pack list is refreshed for the host room
     * stored at that point.
     */
    suspend fun downloadEmoticonItems(packId: String) {
        val state = uiState.value
        emitReducer(ShowEmoticonDownloadProgress.INSTANCE)
        when (chatMediaUseCase(EmoticonPackParam(packId))) {
            DownloadEmoticonsResult.NetworkError -> {
                emitEffect(ReplyEffect.ShowEmoticonNetworkError)
            }
            DownloadEmoticonsResult.Failed -> {
                emitEffect(ReplyEffect.ShowEmoticonDownloadFailed)
            }
            DownloadEmoticonsResult.Downloaded -> {
                updateEmoticons(state.chatRoomDetail.hostChatRoomId)
            }
        }
        // Hidden after every result, including errors; if the use case throws, this line is not
        // reached.
        emitReducer(HideEmoticonDownloadProgress.INSTANCE)
    }

    /**
     * Either date may be null; the second argument to AddMessages is true exactly when startDate
     * is null.
     */
    suspend fun getArtiMessages(startDate: Date?, endDate: Date?) {
        val state = uiState.value
        val messages = loadMessagesUseCase(
            GetChatMessagesParams.Between(state.chatRoomDetail.hostChatRoomId, startDate, endDate)
        ).messages
        emitReducer(AddMessages(messages, startDate == null))
    }

    /**
     * Builds the item list for one tab and stores the tab and its items in one reducer.
     */
    suspend fun updateEmoticonItems(tab: EmoticonTab) {
        val state = uiState.value
        val emoticons = when (tab) {
            is EmoticonTab.Pack -> {
                // Items are only loaded for packs already downloaded
                if (state.emoticonPicker.isDownloaded(tab.packId)) {
                    // filterIsInstance keeps only the EmoticonItem entries from what the use case
                    // returns.
                    chatNoticeUseCase(EmoticonPackParam(tab.packId)).items.filterIsInstance<app.chat.model.EmoticonItem>()
                } else {
                    listOf()
                }
            }
            EmoticonTab.Recent -> state.emoticonPicker.recentItems
            EmoticonTab.None -> listOf()
        }
        emitReducer(UpdateEmoticonTabAndItems(tab, emoticons))
    }

    /**
     * Loads the packs once, refreshes the selected tab's items, then keeps listening for later
     * pack changes.
     */
    suspend fun updateEmoticons(chatRoomId: String) {
        val state = uiState.value
        // The flag passed here is always false from this caller.
        val result = chatParticipantUseCase(ChatRoomEmoticonsParam(chatRoomId, false))
        emitReducer(UpdateEmoticonPacks(result.emoticons))
        updateEmoticonItems(state.emoticonPicker.selectedTab)

        // The earlier collector is cancelled before a new one starts, so pack updates are never
        // applied twice.
        emoticonJob?.cancel()
        emoticonJob = viewModelScope.launch(internalExceptionHandler) {
            result.updates.collect { emoticons ->
                emitReducer(UpdateEmoticonPacks(emoticons))
            }
        }
    }
}
