/*
 * Composes the chat room screen and its overlays from a single ChatRoomState, and provides the
 * rounded bubble that wraps a message's text. MessageBottomSheetContent reads every value from
 * stateHolder, derives the message list and input-button flags, and passes them to ChatRoomScreen.
 * User actions come back as lambdas that are forwarded to the ArtiChatRoomViewModel handlers, so
 * the state changes only through the view model and then recomposes this tree. The sheets, the
 * loading indicator and the confirm dialog are placed after the Box, and each is shown by a flag
 * in the same state or by its own sheet state.
 */
package com.mimeza.fromm.feature.chat.component.message

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.components.bottomsheet.AppBottomSheetState
import com.mimeza.fromm.common.compose.components.dialog.AppAlertDialog
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.feature.chat.component.AudioRecordBottomSheet
import com.mimeza.fromm.feature.chat.component.ChatInputButtonState
import com.mimeza.fromm.feature.chat.component.emoticon.select.component.SelectedEmoticonPreview
import com.mimeza.fromm.feature.chat.component.onboarding.OnboardingBottomSheet
import com.mimeza.fromm.feature.chat.component.onboarding.OnboardingGuideBottomSheet
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomViewModel
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomScreen
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomState
import loading.LoadingIndicator
import theme.LocalAppColors

/**
 * Wraps MessageText in a MessageBubble whose corner radius is 20dp for FontSize.SMALL and 22dp for
 * every other size. Each new text layout is written into layoutResult and replaces the previous
 * one, so the caller can read the measured text outside this composable.
 */
@Composable
fun MessageBubbleContent(
    fontSize: FontSize,
    bubbleColor: Color?,
    message: String,
    translatedMessage: String,
    textStyle: ChatTextStyle,
    mentionColor: Color,
    onClick: () -> Unit,
    layoutResult: MutableState<TextLayoutResult?>,
) {
    MessageBubble(
        cornerRadius = if (fontSize == FontSize.SMALL) 20.dp else 22.dp,
        // 지정된 색이 없으면 테마 기본 색 사용
        color = bubbleColor ?: LocalAppColors.current.bubbleBackground,
    ) {
        MessageText(
            message,
            translatedMessage,
            textStyle,
            mentionColor,
            onClick,
            onTextLayout = { textLayoutResult -> layoutResult.value = textLayoutResult },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessageBottomSheetContent(
    audioRecordSheetState: AppBottomSheetState,
    viewModel: ArtiChatRoomViewModel,
    onboardingSheetState: SheetState,
    guideSheetState: SheetState,
    listState: LazyListState,
    focusManager: FocusManager,
    stateHolder: State<ChatRoomState>,
    scrollIndexState: MutableState<Int>,
) {
    // The Box stacks the emoticon preview on top of the chat screen, while the sheets, the loading
    // indicator and the dialog below sit outside it.
    Box {
        // 온보딩 중에는 온보딩 메시지, 아니면 이전 메시지 + 현재 메시지
        val messages =
            if (stateHolder.value.isOnboarding) {
                stateHolder.value.onboardingMessages
            } else {
                // Previous messages come first, so the combined list keeps older history ahead of
                // the current messages.
                stateHolder.value.previousMessages + stateHolder.value.messages
            }
        val inputState = stateHolder.value.inputState
        val inputText = stateHolder.value.inputDraft.first
        // 입력 텍스트나 첨부가 있으면 전송 가능
        val canSend = !(inputText.isBlank() && inputState.attachment == null)
        // For a draft of two spaces with no attachment, canSend is false and the fourth flag is
        // false as well. For an empty draft, canSend is false but the fourth flag is true, because
        // it also accepts inputText.isEmpty().
        val inputButtonState =
            ChatInputButtonState(
                true,
                canSend,
                canSend,
                canSend || inputText.isEmpty(),
                inputState.isMediaSelected,
                inputState.isMediaPickerOpen,
            )

        // The count passed after messages is the size of the current messages alone, not of the
        // combined list. Every screen action goes to viewModel.onEvent, and each reported scroll
        // index is stored in scrollIndexState.
        ChatRoomScreen(
            stateHolder.value.isOnboarding,
            stateHolder.value.chatRoom,
            stateHolder.value.userLevel,
            messages,
            stateHolder.value.messages.size,
            stateHolder.value.notices,
            stateHolder.value.translations,
            stateHolder.value.inputDraft,
            stateHolder.value.hasNewMessage,
            stateHolder.value.audioPlayback,
            stateHolder.value.isMuted,
            inputButtonState,
            stateHolder.value.isChatBlocked,
            stateHolder.value.replyMessage,
            stateHolder.value.inputState.isMediaPickerOpen,
            stateHolder.value.inputState.attachment,
            stateHolder.value.inputState.gif,
            stateHolder.value.inputState.mediaItems,
            stateHolder.value.inputState.selectedMediaItems,
            listState,
            focusManager,
            { viewModel.onEvent(it) },
            { scrollIndexState.value = it },
        )

        // Shown while an emoticon is selected. Using the full height as the slide offset makes the
        // preview enter from, and leave toward, the bottom edge.
        AnimatedVisibility(
            modifier = com.bumptech.glide.c_2.G(Modifier, {}),
            visible = stateHolder.value.selectedEmoticon != null,
            enter = slideInVertically { it },
            exit = slideOutVertically { it },
        ) {
            SelectedEmoticonPreview(viewModel, stateHolder)
        }
    }

    // The audio sheet is composed only while its sheet state reports it visible.
    if (audioRecordSheetState.isVisible()) {
        AudioRecordBottomSheet(
            stateHolder.value.audioRecordState,
            stateHolder.value.audioRecordPlayState,
            audioRecordSheetState,
            { viewModel.onAudioRecordEvent(it) },
        )
    }

    // This sheet exists only during onboarding. Its events also pass onboardingSheetState, so the
    // view model can act on that sheet.
    if (stateHolder.value.isOnboarding) {
        OnboardingBottomSheet(
            onboardingSheetState,
            { viewModel.onOnboardingEvent(it, onboardingSheetState) },
            { viewModel.onOnboardingDismiss() },
        )
    }

    // Composed on every pass, so whether the guide shows is left to guideSheetState.
    OnboardingGuideBottomSheet(
        guideSheetState,
        { viewModel.onGuideConfirm() },
        { viewModel.onGuideDismiss() },
    )

    if (stateHolder.value.isLoading) {
        LoadingIndicator()
    }

    // Confirming calls viewModel.onConfirmDialog, and the dialog stays composed for as long as
    // showConfirmDialog remains true in the state.
    if (stateHolder.value.inputState.showConfirmDialog) {
        AppAlertDialog(
            stringResource(2131952227),
            true,
            null,
            { viewModel.onConfirmDialog() },
        )
    }
}
