/*
 * Routes each ReplyAction from the reply screen to the matching ReplyViewModel operation. Some
 * actions update state through emitReducer, some send one-off UI effects through emitEffect, and
 * the rest call loaders and senders such as getReplies, getArtiMessages and sendMentionMessage.
 * Branches that check several conditions read state.value once into a local, so all of their
 * checks see the same snapshot.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import android.os.Build
import model.ChatRoom
import model.TextMessage
import tracking.ArtiMessageViewEvent
import java.util.Date

internal suspend fun ReplyViewModel.handleReplyAction(action: ReplyAction) {
    when (action) {
        is ReplyInitialize -> {
            // Repeating ReplyInitialize for the room already in state does nothing, so loaded data
            // and emoticons are not reset.
            if (state.value.chatRoom.id != action.chatRoomId) {
                initData(
                    chatRoomId = action.chatRoomId,
                    roomName = action.roomName,
                    currentMemberCount = action.currentMemberCount,
                    theme = action.theme
                )
                updateEmoticons(action.chatRoomId)
            }
        }
        OnBackClick -> emitEffect(NavigateBack)
        Refresh, Retry -> refreshReplies()
        is ReportReply -> reportReply()
        is CopyReply -> {
            emitEffect(CopyToClipboard(action.text))
            // Android 13 and later show their own clipboard confirmation
            if (Build.VERSION.SDK_INT <= 32) {
                emitEffect(ShowCopiedSnackBar)
            }
        }
        is DeleteReply -> deleteReply(action.reply)
        is OpenReplyMenu -> {
            menuTarget = action.target
            emitEffect(ShowReplyMenu)
        }
        is OnArtiMessagePageChanged -> {
            val currentState = state.value
            val artiMessages = currentState.artiMessages
            // An out-of-range index, or a page whose message already owns the shown replies, is
            // ignored, so returning to the same page does not reload.
            if (artiMessages.isEmpty() || artiMessages.getOrNull(action.index) == null ||
                currentState.replies.parentMessage.id == artiMessages[action.index].id
            ) {
                return
            }
            emitReducer(SelectArtiMessage(artiMessages[action.index]))
            // Replies for the newly selected message start from the current time.
            getReplies(Date())
            // Load more arti messages when the first or last page is reached
            if (action.index == 0) {
                // This uses the snapshot taken before the reducer ran. With a single message,
                // index 0 is also the last index, and only this first branch runs.
                val firstMessage = currentState.artiMessages.firstOrNull() ?: return
                getArtiMessages(null, firstMessage.createdAt)
            } else if (action.index == currentState.artiMessages.lastIndex) {
                val lastMessage = currentState.artiMessages.lastOrNull() ?: return
                getArtiMessages(lastMessage.createdAt, null)
            }
        }
        LoadMoreReplies -> {
            val replies = state.value.replies
            if (!replies.isLastPage) {
                // Checked after the last-page test so that a load already in flight is not started
                // twice.
                if (isRepliesLoading) return
                // Start just before the oldest loaded reply
                val before = replies.items.lastOrNull()?.createdAt?.let { Date(it.time - 1L) } ?: Date()
                // For example, an oldest reply at 1000 ms gives a bound of 999 ms, so that reply
                // is not fetched again. With no replies loaded, the current time is used.
                getReplies(before)
            }
        }
        is TranslateReply -> {
            // A room without a translate language, or a message that is not text, makes this
            // action a no-op.
            val language = state.value.chatRoom.translateLanguage
            if (language != null) {
                val message = action.message
                if (message is TextMessage) {
                    translateReply(message, language)
                }
            }
        }
        is ChangeInputText -> emitReducer(UpdateInputText(action.text))
        // Dismissing only clears the target and emits no effect.
        DismissReplyMenu -> menuTarget = null
        is OnSwipeMessage -> selectMentionedMessage(action.message, "swipe")
        CloseMentionedMessage -> closeMentionedMessage()
        // The flag is false here and true for ForceSendMentionMessage.
        SendMentionMessage -> sendMentionMessage(false)
        is OnMentionOnboardingPageChanged -> emitReducer(UpdateMentionOnboardingPage(action.page))
        ForceSendMentionMessage -> sendMentionMessage(true)
        CancelMention -> closeMentionedMessage()
        OpenMentionGuide -> emitEffect(ShowMentionGuide)
        is OnLongClickMessage -> selectMentionedMessage(action.message, "longclick")
        is OnArtiMessageViewed -> {
            val currentState = state.value
            if (currentState.chatRoom != ChatRoom.EMPTY) {
                // The zero-based page index becomes a 1-based position. Nothing is logged while
                // the room is still ChatRoom.EMPTY.
                eventTracker.log(ArtiMessageViewEvent(action.index + 1, currentState.chatRoom, "message_thread"))
            }
        }
        is EmoticonAction -> handleEmoticonAction(action)
        // Each press closes one layer: first the picker, then the mentioned message, and only
        // after that does it navigate back.
        OnSystemBack -> {
            val currentState = state.value
            if (currentState.emoticonPicker.isVisible) {
                emitReducer(EmoticonPickerVisibility.HIDDEN)
            } else if (currentState.hasMentionedMessage()) {
                closeMentionedMessage()
            } else {
                emitEffect(NavigateBack)
            }
        }
        HideEmoticonPicker -> {
            if (state.value.emoticonPicker.isVisible) {
                emitReducer(EmoticonPickerVisibility.HIDDEN)
            }
        }
        // An outside click never navigates. With a mention open it only clears focus and keeps the
        // mention.
        OnOutsideClick -> {
            val currentState = state.value
            if (currentState.emoticonPicker.isVisible) {
                emitReducer(EmoticonPickerVisibility.HIDDEN)
            } else if (currentState.hasMentionedMessage()) {
                emitEffect(ClearFocus)
            }
        }
    }
}
