/*
 * Shows the reply thread of one artist message: ReplyScreen collects the view model's state and
 * one-shot effects, then hands the state and the view model's action handler to ReplyContent,
 * which draws the message, the paged reply list and the input. Each tap, edit or send becomes a
 * ReplyAction sent back to the view model, and nothing here changes the state directly. Initialize
 * runs first, and RefreshReplies waits until the state holds a non-empty message id. Paging
 * follows the list layout: when the last reply shows, the next page is asked for.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat.model.ChatMessage3
import app.chat.model.Mention
import app.chat.model.MessageCard
import app.chat.model.Text
import app.chat.model.Text2
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.UnknownError
import java.util.Date

// Bottom content padding of the reply list while the input area is visible
val bottomSpacing = 152.dp

/** What a message of the thread says (text and mention messages; other kinds show nothing). */
private fun ChatMessage3.text(): String = when (this) {
    is Text -> content
    is Mention -> content
    is Text2 -> content
    else -> ""
}

/**
 * The thread: the artist message on top, the fans' replies under it (newest first; the end of the
 * list asks for the next page), and the input that answers the reply picked.
 */
@Composable
fun ReplyContent(
    state: ArtiReplyState,
    lazyListState: LazyListState,
    onAction: (ReplyAction) -> Unit,
    onBack: () -> Unit,
) {
    // True once the last reply has been laid out: the next (older) page is asked for.
    val isNearListEnd by remember {
        // derivedStateOf recomposes readers only when the boolean flips, not on every scroll
        // frame. For example, with 20 items and last visible index 19, 19 >= 19 gives true. An
        // empty list gives false because totalItemsCount is 0.
        derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            layoutInfo.totalItemsCount > 0 && lastVisibleIndex >= layoutInfo.totalItemsCount - 1
        }
    }
    // Keyed on the boolean, the effect only reruns when it flips. The run on a flip to false does
    // nothing. A new request needs the end to be scrolled away from and reached again, which
    // happens after a page is appended and the last item is no longer visible.
    LaunchedEffect(isNearListEnd) {
        val oldest = state.replies.lastOrNull()
        // The time passed is 1 ms before the oldest reply's createdAt, so an oldest reply at 1000
        // ms gives 999 ms. Nothing is requested once noMoreReplies is set or while the list is
        // empty.
        if (isNearListEnd && !state.noMoreReplies && oldest != null) onAction(ReplyAction.GetReplies(Date(oldest.createdAt.time - 1L)))
    }
    // imePadding keeps the input above the soft keyboard.
    Column(Modifier.fillMaxSize().imePadding()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        }
        Surface(tonalElevation = 2.dp, modifier = Modifier.fillMaxWidth()) {
            // The header holds the draft's mention message. Kinds other than text and mention show
            // an empty line.
            Text(state.replyDraft.mentionMessage.text(), Modifier.padding(16.dp), style = MaterialTheme.typography.bodyLarge)
        }
        // The bar is added above the list while loading, and the list stays on screen.
        if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            state = lazyListState,
            contentPadding = PaddingValues(vertical = 8.dp),
        ) {
            // Keys keep row identity as pages are appended. LazyColumn throws on a duplicate key,
            // so message ids must be unique across pages.
            items(state.replies, key = { it.messageId }) { reply ->
                ReplyItem(reply, selected = reply.messageId == state.selectedMessage?.messageId) {
                    // Tapping a reply makes it the one answered, with null as the second argument.
                    onAction(ReplyAction.SelectMention(reply, null))
                }
            }
        }
        HorizontalDivider()
        ReplyInputArea(state, onAction)
    }
}

@Composable
private fun ReplyItem(reply: MessageCard, selected: Boolean, onClick: () -> Unit) {
    // The picked reply is tinted so it matches the strip over the input.
    val color = if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface
    Surface(color = color, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(reply.fanNick, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Bold)
            Text(reply.text(), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** The reply being answered (closable) over the input line; sending needs a reply picked and some text. */
@Composable
fun ReplyInputArea(state: ArtiReplyState, onAction: (ReplyAction) -> Unit) {
    // The picked reply drives both the strip and whether the field and send button are enabled.
    val mentioned = state.selectedMessage
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        if (mentioned != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // One line with weight keeps room for the close button.
                Text("@${mentioned.fanNick} ${mentioned.text()}", Modifier.weight(1f), maxLines = 1, style = MaterialTheme.typography.bodySmall)
                IconButton(onClick = { onAction(ReplyAction.CloseMentionedMessage) }) { Icon(Icons.Filled.Close, contentDescription = null) }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Each edit sends the text with both numbers set to its length, so "hi" becomes ("hi",
            // 2, 2). The field is disabled until a reply is picked.
            OutlinedTextField(
                value = state.inputText.first,
                onValueChange = { onAction(ReplyAction.ChangeInput(Triple(it, it.length, it.length))) },
                enabled = mentioned != null,
                modifier = Modifier.weight(1f),
            )
            // Sending needs a picked reply, no send in flight and non-blank text, so "  " keeps
            // the button disabled.
            IconButton(
                onClick = { onAction(ReplyAction.SendMessage(false)) },
                enabled = mentioned != null && !state.isSendLoading && state.inputText.first.isNotBlank(),
            ) { Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null) }
        }
    }
}

/**
 * The reply thread of artist message [messageId] in room [chatRoomId] (of [hostChatRoomId]),
 * opened at [baseTime]. Errors show the unknown-error dialog; back first closes an open mention.
 */
@Composable
fun ReplyScreen(
    hostChatRoomId: String,
    chatRoomId: String,
    messageId: String?,
    baseTime: Date,
    viewModel: ReplyViewModel = hiltViewModel(),
    showDialog: (DialogState) -> Unit,
    onBack: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val lazyListState = rememberLazyListState()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Reruns when a room or message id changes. baseTime is not a key, so a new baseTime alone
    // does not initialize again. A null messageId is passed as "".
    LaunchedEffect(hostChatRoomId, chatRoomId, messageId) {
        viewModel.action(ReplyAction.Initialize(chatRoomId, hostChatRoomId, messageId.orEmpty(), baseTime))
    }
    // The replies of the artist message shown load once it is known.
    val shownMessageId = state.replyDraft.mentionMessage.messageId
    // Fires once the message id is known and again whenever it changes.
    LaunchedEffect(shownMessageId) {
        if (shownMessageId.isNotEmpty()) viewModel.action(ReplyAction.RefreshReplies)
    }
    // Keyed on the view model, so one collector runs per view model for as long as the screen is
    // composed.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            when (effect) {
                // Every error or refusal effect here shows the same unknown-error dialog.
                ReplyEffect.Unauthorized, ReplyEffect.ShowError, ReplyEffect.ShowSendFailure, ReplyEffect.ShowBlocked,
                ReplyEffect.ShowRestricted, ReplyEffect.ShowMentionedMessageDeleted, ReplyEffect.ShowMentionedMessageUnavailable,
                ReplyEffect.ShowEmoticonNetworkError, ReplyEffect.ShowEmoticonDownloadFailed -> showDialog(UnknownError())
                // The controller can be null, in which case nothing is hidden.
                ReplyEffect.HideKeyboard, ReplyEffect.MessageSent -> keyboardController?.hide()
                is ReplyEffect.ScrollToMentionedMessage -> lazyListState.animateScrollToItem(effect.index)
                else -> Unit
            }
        }
    }
    // The first back press only closes an open mention, and the next one leaves the screen.
    BackHandler {
        if (state.hasSelectedMessage()) viewModel.action(ReplyAction.CloseMentionedMessage) else onBack()
    }
    // viewModel::action is the single entry point for all actions from the UI.
    ReplyContent(state, lazyListState, viewModel::action, onBack)
}
