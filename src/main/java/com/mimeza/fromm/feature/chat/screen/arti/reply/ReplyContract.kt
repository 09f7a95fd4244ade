/*
 * Defines the state, the actions and the one-off effects of the artist's reply thread screen on
 * the MVI base types. ArtiReplyState is immutable. Every change is a new copy, made either with
 * copy or with the companion helpers, which each replace one field, or the replies together with
 * noMoreReplies. Actions come in as ReplyAction, and the emoticon picker's actions form a sealed
 * subset of it. Effects go out as ReplyEffect for signals that are not kept in state, such as
 * errors, hiding the keyboard and scrolling.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import app.chat.model.ArtiChatMessage
import app.chat.model.ChatMessage3
import app.chat.model.ChatRoomDetail
import app.chat.model.EmoticonItem
import app.chat.model.MessageCard
import app.chat.model.Text
import app.chat.model.Text2
import app.theme.ChatTheme
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.model.chat.ChatUserLevel
import com.mimeza.fromm.core.model.emoticon.EmoticonTab
import com.mimeza.fromm.core.ui.emoticon.EmoticonPickerState
import java.util.Date

/**
 * The reply thread of an artist message: the room, the artist messages paged around the one
 * opened (replyDraft), the fans' replies to the shown one, the reply the artist mentions
 * (selectedMessage) with the input, and the emoticon picker.
 */
data class ArtiReplyState(
    val chatRoomDetail: ChatRoomDetail,
    val userLevel: ChatUserLevel,
    val replies: List<MessageCard>,
    val replyDraft: ReplyDraft,
    val isLoading: Boolean,
    val isSendLoading: Boolean,
    val selectedMessage: MessageCard?,
    val inputText: Triple<String, Int, Int>,
    val noMoreReplies: Boolean,
    val showMentionOnboardingBadge: Boolean,
    val emoticonPicker: EmoticonPickerState,
    val chatTheme: ChatTheme?,
) : MviState {
    /**
     * True only when selectedMessage is non-null; copySelected with null makes it false again.
     */
    fun hasSelectedMessage() = selectedMessage != null

    companion object {
        @JvmStatic fun copyLoading(s: ArtiReplyState, loading: Boolean) = s.copy(isLoading = loading)
        @JvmStatic fun copySendLoading(s: ArtiReplyState, loading: Boolean) = s.copy(isSendLoading = loading)
        /**
         * replies and noMoreReplies are set in one copy, so a state never pairs a new list with
         * the previous end flag.
         */
        @JvmStatic fun copyReplies(s: ArtiReplyState, replies: List<MessageCard>, noMore: Boolean) = s.copy(replies = replies, noMoreReplies = noMore)
        @JvmStatic fun copySelected(s: ArtiReplyState, message: MessageCard?) = s.copy(selectedMessage = message)
        @JvmStatic fun copyPicker(s: ArtiReplyState, picker: EmoticonPickerState) = s.copy(emoticonPicker = picker)
    }
}

/** mentionMessage is the artist message whose replies show; messages are the artist messages paged so far. */
data class ReplyDraft(val mentionMessage: ChatMessage3, val messages: List<ChatMessage3>, val canPage: Boolean)

/** No artist message yet. */
val EMPTY_MESSAGE: ChatMessage3 = Text("", "", Date(0), null, null, "", false, null, Text.UserType.STAR, null, null)

/**
 * Initialize carries both room ids plus an end message id and time; the paging actions
 * GetArtiMessages and GetReplies carry only dates.
 */
sealed interface ReplyAction : MviAction {
    data class Initialize(val chatRoomId: String, val hostChatRoomId: String, val endMessageId: String, val endDateTime: Date) : ReplyAction
    data class GetArtiMessages(val startDate: Date?, val endDate: Date?) : ReplyAction
    data class GetReplies(val storeDate: Date) : ReplyAction
    data object RefreshReplies : ReplyAction
    data object CloseMentionedMessage : ReplyAction
    data class SelectMention(val mentionedMessage: MessageCard, val mentionedMessageId: String?) : ReplyAction
    data class SelectReply(val message: MessageCard) : ReplyAction
    data class DeleteReply(val message: MessageCard) : ReplyAction
    data object ReportReply : ReplyAction
    data class TranslateReply(val message: Text2, val language: String) : ReplyAction
    data class SendMessage(val isAnonymous: Boolean) : ReplyAction
    /**
     * The Triple has the same shape as ArtiReplyState.inputText, so it can be stored as it
     * arrives.
     */
    data class ChangeInput(val inputTextAndCursor: Triple<String, Int, Int>) : ReplyAction
}

/**
 * Extends ReplyAction, so these can be passed wherever a ReplyAction is taken, and an exhaustive
 * when over ReplyAction must cover them too.
 */
sealed interface ReplyEmoticonAction : ReplyAction {
    data object CancelDownload : ReplyEmoticonAction
    data class DownloadItems(val packId: String) : ReplyEmoticonAction
    data class SelectItem(val emoticon: EmoticonItem) : ReplyEmoticonAction
    data object TogglePicker : ReplyEmoticonAction
    data object ClearItem : ReplyEmoticonAction
    data class SelectTab(val tab: EmoticonTab) : ReplyEmoticonAction
}

/**
 * Effects are one-off signals rather than state; only the two scroll effects carry data, an index.
 */
sealed interface ReplyEffect : MviEffect {
    data object Unauthorized : ReplyEffect
    data object ShowError : ReplyEffect
    data object ReplyDeleted : ReplyEffect
    data object ReplyReported : ReplyEffect
    data object HideKeyboard : ReplyEffect
    data object ShowMentionOnboarding : ReplyEffect
    data object RefreshCompleted : ReplyEffect
    data object MessageSent : ReplyEffect
    data object ShowSendFailure : ReplyEffect
    data object ShowBlocked : ReplyEffect
    data object ShowRestricted : ReplyEffect
    data object ShowMentionedMessageDeleted : ReplyEffect
    data object ShowMentionedMessageUnavailable : ReplyEffect
    data object ShowEmoticonNetworkError : ReplyEffect
    data object ShowEmoticonDownloadFailed : ReplyEffect
    data class ScrollToArtiMessage(val index: Int) : ReplyEffect
    data class ScrollToMentionedMessage(val index: Int) : ReplyEffect
}
