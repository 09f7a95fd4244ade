/*
 * Renders one chat message in Compose by choosing a composable for each ChatMessage subtype. It
 * also fills an EditorInfo's extras with the surrounding text, selection and stylus flag that an
 * input method reads. renderMessage works out the room's display name and avatar once, then builds
 * menu items and callbacks that turn each gesture into a ChatAction passed to onAction, so all
 * behavior lives in the caller. On platforms below API 30, setSurroundingText trims long text to a
 * window around the selection and hands it to putSurroundingText, which writes the androidx
 * EditorInfoCompat keys. setStylusHandwritingEnabled writes its flag into the same extras Bundle.
 */
package app.chat.screen

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import chatmodel.ArtiSnapshotMessage
import chatmodel.ArtiTextMessage
import chatmodel.AudioMessage
import chatmodel.BlockedMessage
import chatmodel.ChatMessage
import app.chat.model.ChatRoomDetail
import chatmodel.DeletedMessage
import chatmodel.EmptyMessage
import chatmodel.HiddenMessage
import chatmodel.ImageMessage
import chatmodel.InfoMessage
import chatmodel.InfoType
import chatmodel.MentionMessage
import chatmodel.MyTextMessage
import chatmodel.OutdatedMessage
import chatmodel.PendingMessage
import chatmodel.ReportedMessage
import chatmodel.TimeMarkerMessage
import chatmodel.UndefinedMessage
import chatmodel.VideoMessage
import com.mimeza.fromm.core.model.apptheme.FontSize
import app.chat.model.Text.UserType
import com.mimeza.fromm.feature.chat.component.LocalChatColors
import com.mimeza.fromm.feature.chat.component.message.ArtiNoticeItem
import com.mimeza.fromm.feature.chat.component.message.AudioMessageItem
import com.mimeza.fromm.feature.chat.component.message.AudioPlaybackState
import com.mimeza.fromm.feature.chat.component.message.CopyItem
import com.mimeza.fromm.feature.chat.component.message.DeletedMessageItem
import com.mimeza.fromm.feature.chat.component.message.ImageMessageItem
import com.mimeza.fromm.feature.chat.component.message.InfoMessageItem
import com.mimeza.fromm.feature.chat.component.message.MessageMenuItem
import com.mimeza.fromm.feature.chat.component.message.MyTextMessageItem
import com.mimeza.fromm.feature.chat.component.message.ReplyItem
import com.mimeza.fromm.feature.chat.component.message.ReplyMessageItem
import com.mimeza.fromm.feature.chat.component.message.ReportItem
import com.mimeza.fromm.feature.chat.component.message.TextMessageItem
import com.mimeza.fromm.feature.chat.component.message.TranslateItem
import com.mimeza.fromm.feature.chat.component.message.VideoMessageItem
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomBase
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.Searching
import com.mimeza.fromm.feature.chat.utils.TranslationLanguage
import compat.EditorInfoApi30
import edgescroll.ApplicationComponent
import app.typography.ThemeLocal
import util.AppUtils

/**
 * The composable only reads its arguments and composition locals. Every tap, long press or menu
 * choice is reported as a ChatAction through onAction, so the caller owns playback, translation
 * toggles, reports and navigation.
 */
@Composable
fun renderMessage(
    chatMessage: ChatMessage,
    chatRoomDetail: ChatRoomDetail,
    playingMessages: Map<String, AudioPlaybackState>,
    userId: String,
    searchState: ChatRoomBase,
    fontSize: FontSize,
    onAction: (ChatAction) -> Unit
) {
    // Friends see the host's nick and everyone else sees the host's defaultName, so the same host
    // can appear under two names depending on isFriend.
    val roomName =
        if (chatRoomDetail.host.isFriend()) chatRoomDetail.host.nick else chatRoomDetail.host.defaultName
    // For friends the thumbnail is preferred, then the full profileUrl, then an empty string when
    // both are null; non-friends always get defaultProfileUrl.
    val roomProfileUrl =
        if (chatRoomDetail.host.isFriend()) chatRoomDetail.host.profileUrlThumbnail ?: chatRoomDetail.host.profileUrl.orEmpty() else chatRoomDetail.host.defaultProfileUrl

    // Each subtype maps to one item composable; the last branch lists the subtypes that emit
    // nothing, so they take no space in the list.
    when (chatMessage) {
        is VideoMessage -> {
            // Videos offer only a report entry; tapping the thumbnail sends PlayVideo and the
            // avatar sends HostProfileClicked.
            VideoMessageItem(
                thumbnailUrl = chatMessage.thumbnailImage,
                runningTime = chatMessage.runningTime,
                roomProfileUrl = roomProfileUrl,
                roomName = roomName,
                timestamp = chatMessage.createdAt,
                menuItems = listOf(
                    ReportItem(onClick = { onAction(ChatAction.ReportVideo(chatMessage)) })
                ),
                onProfileClick = { onAction(ChatAction.HostProfileClicked) },
                onVideoClicked = { onAction(ChatAction.PlayVideo(chatMessage)) }
            )
        }

        is InfoMessage -> {
            // This when is used as an expression, so it must cover every InfoType; adding a value
            // to the enum fails compilation here until a string is chosen for it.
            val infoText = when (chatMessage.infoType) {
                InfoType.EVENT -> stringResource(R.string.event_began)
                InfoType.CONCERT -> stringResource(R.string.concert_began)
            }
            // Info rows pass a null timestamp, so no time is passed along with the event text.
            InfoMessageItem(
                timestamp = null,
                message = infoText
            )
        }

        is DeletedMessage -> {
            // Taps outside the removed-message placeholder send MenuDismissed.
            DeletedMessageItem(
                createdAt = chatMessage.createdAt,
                deletedMessage = stringResource(R.string.chat_removed_msg),
                modifier = Modifier,
                onOutSideClick = { onAction(ChatAction.MenuDismissed) }
            )
        }

        is TimeMarkerMessage -> {
            // Time markers reuse the info row, showing createdAt formatted as month and day with
            // the current Context.
            InfoMessageItem(
                timestamp = null,
                message = AppUtils.formatMonthDay(
                    chatMessage.createdAt,
                    LocalContext.current
                )
            )
        }

        is ArtiSnapshotMessage -> {
            // Snapshots show a fixed stream title instead of message content, and tapping the
            // notice sends SnapshotClicked.
            ArtiNoticeItem(
                modifier = Modifier,
                nick = roomName,
                createdAt = chatMessage.createdAt,
                content = stringResource(R.string.title_stream),
                roomProfileUrl = roomProfileUrl,
                menuItems = listOf(
                    ReportItem(onClick = { onAction(ChatAction.ReportMessage(chatMessage)) })
                ),
                onProfileClick = { onAction(ChatAction.HostProfileClicked) },
                onClick = { onAction(ChatAction.SnapshotClicked) }
            )
        }

        is ImageMessage -> {
            // Images report through ReportImage rather than ReportMessage, and tapping the image
            // sends OpenImage with the message.
            ImageMessageItem(
                nick = roomName,
                roomProfileUrl = roomProfileUrl,
                imageMsg = chatMessage.content,
                timestamp = chatMessage.createdAt,
                menuItems = listOf(
                    ReportItem(onClick = { onAction(ChatAction.ReportImage(chatMessage)) })
                ),
                onProfileClick = { onAction(ChatAction.HostProfileClicked) },
                onImageClick = { onAction(ChatAction.OpenImage(chatMessage)) }
            )
        }

        is AudioMessage -> {
            // Playback state is looked up by messageId; a message absent from the map gets null,
            // which the item receives as its playbackState.
            val playingState = playingMessages[chatMessage.messageId]
            // Audio is the only host message here with a reply entry; its menu holds
            // QuoteAudioMessage then ReportMessage, and play/pause and cancel are separate
            // actions.
            AudioMessageItem(
                createdAt = chatMessage.createdAt,
                roomProfileUrl = roomProfileUrl,
                roomName = roomName,
                playbackState = playingState,
                duration = chatMessage.duration,
                menuItems = listOf<MessageMenuItem>(
                    ReplyItem(onClick = { onAction(ChatAction.QuoteAudioMessage(chatMessage)) }),
                    ReportItem(onClick = { onAction(ChatAction.ReportMessage(chatMessage)) })
                ),
                onProfileClick = { onAction(ChatAction.HostProfileClicked) },
                onPlayPauseClick = { onAction(ChatAction.PlayPauseAudioMessage(chatMessage)) },
                onCancelClick = { onAction(ChatAction.CancelAudioMessage(chatMessage)) },
                onLongClick = { onAction(ChatAction.MessageLongClicked(chatMessage)) },
                onMenuDismiss = { onAction(ChatAction.MenuDismissed) }
            )
        }

        is ArtiTextMessage -> {
            // Bot messages replace the host avatar with a local drawable and an empty URL, and the
            // room name with the bot label.
            val isBot = chatMessage.userType == UserType.BOT
            val imageUrl = if (isBot) "" else roomProfileUrl
            val imageRes = if (isBot) R.drawable.ic_chatbot_71 else null
            val displayName = if (isBot) stringResource(R.string.chat_bot_msg) else roomName
            // The viewer's nickname, or an empty string when it is null, is what formatWithNick
            // and getTranslatedWithNick receive.
            val nickColor = chatRoomDetail.myProfile.nickname ?: ""
            val formattedContent = chatMessage.formatWithNick(nickColor)
            val timestamp = chatMessage.createdAt
            val isTranslationEnabled = chatRoomDetail.isTranslationEnabled()
            // needsTranslation combines the room's language code with whether translation is on;
            // showTranslated below is only the on/off flag.
            val shouldTranslate = chatMessage.needsTranslation(chatRoomDetail.translationLanguageCode(), isTranslationEnabled)
            // Bot text uses the theme background color and other host text uses
            // onTertiaryContainer.
            val contentTint = if (isBot) {
                ThemeLocal.colors.current.background()
            } else {
                ThemeLocal.colors.current.onTertiaryContainer()
            }
            // The query is non-null only while searchState is Searching, and the item receives it
            // as searchQuery.
            val searchQuery = (searchState as? Searching)?.query
            val showTranslation = chatRoomDetail.isTranslationEnabled()
            val nickColor1 = chatRoomDetail.myProfile.nickname ?: ""
            val translatedContent = chatMessage.getTranslatedWithNick(nickColor1, chatRoomDetail.translationLanguageCode())
            val emoticonItem = chatMessage.emoticonItem

            // Menu order is fixed: translate only when hasNick is true, copy only for non-empty
            // content, report always last. For example, an empty-content message with hasNick
            // false gets just the report entry.
            val frozenMenuItems = buildList<MessageMenuItem> {
                if (chatMessage.hasNick) {
                    add(
                        TranslateItem(onClick = { onAction(ChatAction.ToggleTranslation(chatMessage)) })
                    )
                }

                if (chatMessage.content.isNotEmpty()) {
                    add(
                        CopyItem(onClick = { onAction(ChatAction.CopyText(chatMessage, chatRoomDetail)) })
                    )
                }

                add(
                    ReportItem(onClick = { onAction(ChatAction.ReportMessage(chatMessage)) })
                )
            }

            // The profile tap sends HostProfileClicked for bot messages too.
            TextMessageItem(
                modifier = Modifier,
                displayName = displayName,
                text = formattedContent,
                createdAt = timestamp,
                needsTranslation = shouldTranslate,
                roomProfileUrl = imageUrl,
                drawableId = imageRes,
                searchQuery = searchQuery,
                emoticonItem = emoticonItem,
                menuItems = frozenMenuItems,
                showTranslated = showTranslation,
                translatedText = translatedContent,
                fontSize = fontSize,
                textColor = contentTint,
                onLongClick = { onAction(ChatAction.MessageLongClicked(chatMessage)) },
                onProfileClick = { onAction(ChatAction.HostProfileClicked) },
                onMenuDismiss = { onAction(ChatAction.MenuDismissed) }
            )
        }

        is MentionMessage -> {
            // Mentions of other users are shown as plain text when the room asks for it
            if (chatRoomDetail.showMentionAsText && chatMessage.mentionedMessage.userId != userId) {
                // In this branch the quoted message is not shown, only this message's own
                // formatted text.
                val mentionText = chatMessage.formatWithNick(chatRoomDetail.myProfile.nickname ?: "")
                val mentionEmoticon = chatMessage.emoticonItem
                val mentionTimestamp = chatMessage.createdAt
                val isTranslationEnabled = chatRoomDetail.isTranslationEnabled()
                // isNickEligible gets true here and false in the reply branch below; that flag is
                // the only difference in how the two branches compute needsTranslation.
                val needsTranslation = chatMessage.isNickEligible(chatRoomDetail.translationLanguageCode(), isTranslationEnabled, true)
                val mentionTextColor = ThemeLocal.colors.current.onTertiaryContainer()
                val mentionSearchQuery = (searchState as? Searching)?.query
                val mentionShowTranslated = chatRoomDetail.isTranslationEnabled()
                val mentionTranslatedText = chatMessage.getTranslatedWithNick(chatRoomDetail.myProfile.nickname ?: "", chatRoomDetail.translationLanguageCode())

                // The mention menu holds copy then report, without the translate entry that the
                // other text menus can add.
                TextMessageItem(
                    modifier = Modifier,
                    displayName = roomName,
                    text = mentionText,
                    createdAt = mentionTimestamp,
                    needsTranslation = needsTranslation,
                    roomProfileUrl = roomProfileUrl,
                    searchQuery = mentionSearchQuery,
                    emoticonItem = mentionEmoticon,
                    menuItems = listOf<MessageMenuItem>(
                        CopyItem(onClick = { onAction(ChatAction.CopyText(chatMessage, chatRoomDetail)) }),
                        ReportItem(onClick = { onAction(ChatAction.ReportMessage(chatMessage)) })
                    ),
                    showTranslated = mentionShowTranslated,
                    translatedText = mentionTranslatedText,
                    fontSize = fontSize,
                    textColor = mentionTextColor,
                    onLongClick = { onAction(ChatAction.MessageLongClicked(chatMessage)) },
                    onProfileClick = { onAction(ChatAction.HostProfileClicked) },
                    onMenuDismiss = { onAction(ChatAction.MenuDismissed) }
                )
            } else {
                // This branch is reached when showMentionAsText is off or the mentioned message
                // belongs to the current user, and it renders the quoted message along with the
                // reply.
                val replyText = chatMessage.formatWithNick(chatRoomDetail.myProfile.nickname ?: "")
                val replyTimestamp = chatMessage.createdAt
                val isTranslationEnabled = chatRoomDetail.isTranslationEnabled()
                val needsTranslation = chatMessage.isNickEligible(chatRoomDetail.translationLanguageCode(), isTranslationEnabled, false)
                val replySearchQuery = (searchState as? Searching)?.query
                val replyShowTranslated = chatRoomDetail.isTranslationEnabled()
                val replyTranslatedText = chatMessage.getTranslatedWithNick(chatRoomDetail.myProfile.nickname ?: "", chatRoomDetail.translationLanguageCode())
                // The quoted message's code is what the reply shows as mentionedText.
                val originalCode = chatMessage.mentionedMessage.code
                val originalStatus = chatMessage.mentionedMessage.translated
                // The quoted message's translation is read from its translated map by the room
                // language code; it is null when the map is null or has no entry for that code.
                val statusText = originalStatus?.get(chatRoomDetail.translationLanguageCode())
                // True when the quoted message was written by the current user, passed to the item
                // as isMyMention.
                val isMentionOriginal = chatMessage.mentionedMessage.userId == userId
                val originalMessage = chatMessage.mentionedMessage.emoticonItem
                val replyEmoticonItem = chatMessage.emoticonItem

                val frozenReplyMenuItems = buildList<MessageMenuItem> {
                    if (chatMessage.hasNick) {
                        add(
                            TranslateItem(onClick = { onAction(ChatAction.ToggleTranslation(chatMessage)) })
                        )
                    }

                    if (chatMessage.content.isNotEmpty()) {
                        add(
                            CopyItem(onClick = { onAction(ChatAction.CopyText(chatMessage, chatRoomDetail)) })
                        )
                    }

                    add(
                        ReportItem(onClick = { onAction(ChatAction.ReportMessage(chatMessage)) })
                    )
                }

                // Tapping the quoted part sends MentionClicked with the reply message, not the
                // quoted one.
                ReplyMessageItem(
                    displayName = roomName,
                    text = replyText,
                    mentionedText = originalCode,
                    createdAt = replyTimestamp,
                    needsTranslation = needsTranslation,
                    emoticonItem = replyEmoticonItem,
                    isMyMention = isMentionOriginal,
                    roomProfileUrl = roomProfileUrl,
                    searchQuery = replySearchQuery,
                    mentionedEmoticonItem = originalMessage,
                    menuItems = frozenReplyMenuItems,
                    showTranslated = replyShowTranslated,
                    translatedText = replyTranslatedText,
                    mentionedTranslatedText = statusText,
                    fontSize = fontSize,
                    onLongClick = { onAction(ChatAction.MessageLongClicked(chatMessage)) },
                    onProfileClick = { onAction(ChatAction.HostProfileClicked) },
                    onMentionedMessageClick = { onAction(ChatAction.MentionClicked(chatMessage)) },
                    onMenuDismiss = { onAction(ChatAction.MenuDismissed) }
                )
            }
        }

        is MyTextMessage -> {
            // Bubble colors come from LocalChatColors, and both are null when that local holds
            // null.
            val contentColor = LocalChatColors.current?.contentColor
            val containerColor = LocalChatColors.current?.containerColor
            val searchQuery = (searchState as? Searching)?.query

            val menuItems = buildList<MessageMenuItem> {
                if (chatMessage.hasNick) {
                    add(
                        TranslateItem(onClick = { onAction(ChatAction.ToggleTranslation(chatMessage)) })
                    )
                }

                if (chatMessage.content.isNotEmpty()) {
                    // Own messages copy through CopyMyText, which, unlike CopyText, carries no
                    // room detail.
                    add(
                        CopyItem(onClick = { onAction(ChatAction.CopyMyText(chatMessage)) })
                    )
                }

                add(
                    ReportItem(onClick = { onAction(ChatAction.ReportMessage(chatMessage)) })
                )
            }

            // The viewer's own bubble gets no long-click or profile handlers. Its raw content is
            // shown without nick formatting or translation.
            MyTextMessageItem(
                modifier = Modifier,
                text = chatMessage.content,
                createdAt = chatMessage.createdAt,
                searchQuery = searchQuery,
                emoticonItem = chatMessage.emoticonItem,
                menuItems = menuItems,
                fontSize = fontSize,
                contentColor = contentColor,
                containerColor = containerColor,
                onMenuDismiss = { onAction(ChatAction.MenuDismissed) }
            )
        }

        is UndefinedMessage -> {
            // Undefined messages show a fixed notice with no menu, and tapping it sends
            // UndefinedMessageClicked.
            ArtiNoticeItem(
                modifier = Modifier,
                nick = roomName,
                createdAt = chatMessage.createdAt,
                content = stringResource(R.string.other_devices_msg),
                roomProfileUrl = roomProfileUrl,
                onProfileClick = { onAction(ChatAction.HostProfileClicked) },
                onClick = { onAction(ChatAction.UndefinedMessageClicked) }
            )
        }

        is OutdatedMessage -> {
            // Outdated messages likewise show a fixed notice, and tapping it sends
            // ArtiiphoneOutdated.
            ArtiNoticeItem(
                modifier = Modifier,
                nick = roomName,
                createdAt = chatMessage.createdAt,
                content = stringResource(R.string.artiiphone_version_msg),
                roomProfileUrl = roomProfileUrl,
                onProfileClick = { onAction(ChatAction.HostProfileClicked) },
                onClick = { onAction(ChatAction.ArtiiphoneOutdated) }
            )
        }

        is HiddenMessage, is ReportedMessage, is BlockedMessage, is PendingMessage, is EmptyMessage -> {
            // Do nothing for these types
        }
    }
}

/**
 * Maps a language code to a TranslationLanguage by comparing it with each entry's code(). Null
 * input or a code missing from TranslationLanguage.all falls back to KO instead of failing.
 */
fun findTranslationLanguage(code: String?): TranslationLanguage {
    val translationCode = code ?: return TranslationLanguage.KO
    return TranslationLanguage.all.find { it.code() == translationCode } ?: TranslationLanguage.KO
}

/**
 * Stores the editor text around the selection for an input method, using the platform call on API
 * 30 and above and a manual Bundle path otherwise.
 */
fun setSurroundingText(info: EditorInfo, text: CharSequence) {
    when {
        Build.VERSION.SDK_INT >= 30 -> {
            EditorInfoApi30.setInitialSurroundingText(info, text)
        }

        Build.VERSION.SDK_INT >= 30 -> {
            EditorInfoApi30.setInitialSurroundingText(info, text)
        }

        else -> {
            // The selection is read from info's initial values, so those must be set before this
            // call; a reversed pair such as 10..4 is swapped to 4..10.
            var selStart: Int = info.initialSelStart
            var selEnd: Int = info.initialSelEnd
            if (selStart > selEnd) {
                val tmp: Int = selStart
                selStart = selEnd
                selEnd = tmp
            }
            val len: Int = text.length
            // A selection outside the text, for example selEnd 12 for length 10, stores null text
            // with a 0..0 selection.
            if (selStart < 0 || selEnd > len) {
                putSurroundingText(info, null, 0, 0)
            } else {
                // The low 12 bits of inputType are compared with the listed values; for those, no
                // text is shared and only an empty selection is stored.
                when (info.inputType and 4095) {
                    129, 225, 18 -> putSurroundingText(info, null, 0, 0)
                    else -> {
                        // Text of up to 2048 chars is sent whole, with its selection unchanged.
                        if (len <= 2048) {
                            putSurroundingText(info, text, selStart, selEnd)
                        } else {
                            // Keep at most 2048 chars around the selection, dropping a selection longer than 1024
                            val editExpectedChars: Int = selEnd - selStart
                            // The length of a selection over 1024 chars counts as zero, so its
                            // text is left out and the selection collapses to a point.
                            val selectionLen: Int = if (editExpectedChars > 1024) 0 else editExpectedChars
                            val textAfterSelection: Int = text.length - selEnd
                            val remaining: Int = 2048 - selectionLen
                            // The after-text gets whatever is left once the before-text claims up
                            // to 80% of the budget. Example: length 3000, cursor at 1500:
                            // remaining is 2048 and 80% is 1638, selStart 1500 is smaller, so
                            // after gets min(1500, 548) = 548 and before gets min(1500, 1500) =
                            // 1500.
                            var textAfterLen: Int =
                                minOf(textAfterSelection, remaining - minOf(selStart, (remaining * 0.8).toInt()))
                            var textBeforeLen: Int = minOf(selStart, remaining - textAfterLen)
                            // offset is where the window starts in text; in the example above it
                            // is 0, so the subset runs from 0 to 2048 with the cursor at 1500.
                            var offset: Int = selStart - textBeforeLen
                            // If the window would start on the second half of a surrogate pair,
                            // that char is skipped so the window never begins with a broken pair.
                            if (Character.isLowSurrogate(text[offset])) {
                                offset++
                                textBeforeLen--
                            }
                            // Likewise, the last char of the after-text is dropped when it is the
                            // first half of a pair.
                            if (Character.isHighSurrogate(text[selEnd + textAfterLen - 1])) {
                                textAfterLen--
                            }
                            // Selection positions are rebased to the subset: the new start is
                            // textBeforeLen and the new end adds the kept selection length.
                            val newSelEnd: Int = textBeforeLen + selectionLen
                            val subsetExpectedLen: Int = newSelEnd + textAfterLen
                            // When the selection was dropped, the before and after slices are
                            // joined with the selected text removed. Example: length 3000,
                            // selection 100..1600 (1500 chars): before is 0..100 and after is
                            // 1600..3000, giving 1500 chars with the cursor at 100.
                            val subset: CharSequence = if (selectionLen != editExpectedChars) {
                                TextUtils.concat(
                                    text.subSequence(offset, offset + textBeforeLen),
                                    text.subSequence(selEnd, textAfterLen + selEnd)
                                )
                            } else {
                                // Otherwise one contiguous slice holds the before-text, the
                                // selection and the after-text.
                                text.subSequence(offset, subsetExpectedLen + offset)
                            }
                            putSurroundingText(info, subset, textBeforeLen, newSelEnd)
                        }
                    }
                }
            }
        }
    }
}

/**
 * On API 35 and above this also calls ApplicationComponent. On every level it writes the flag into
 * info.extras under the androidx compat key, creating the Bundle if it is missing.
 */
fun setStylusHandwritingEnabled(info: EditorInfo, enabled: Boolean) {
    if (Build.VERSION.SDK_INT >= 35) {
        ApplicationComponent.setStylusHandwritingEnabled(info, enabled)
    }

    if (info.extras == null) {
        info.extras = Bundle()
    }
    info.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", enabled)
}

/**
 * Writes the surrounding text and selection into outAttrs.extras under the androidx
 * EditorInfoCompat keys, creating the Bundle first when extras is null.
 */
fun putSurroundingText(
    outAttrs: EditorInfo,
    text: CharSequence?,
    selStart: Int,
    selEnd: Int
) {
    if (outAttrs.extras == null) {
        outAttrs.extras = Bundle()
    }
    // Non-null text is copied into a SpannableStringBuilder, so later edits to the caller's text
    // do not change the stored value; null is stored as null.
    val surroundingText = if (text != null) SpannableStringBuilder(text) else null
    outAttrs.extras.putCharSequence(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
        surroundingText
    )
    // When the caller passes a trimmed window, selStart and selEnd are positions in the stored
    // text, not in the full editor content.
    outAttrs.extras.putInt(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",
        selStart
    )
    outAttrs.extras.putInt(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END",
        selEnd
    )
}
