package com.mimeza.fromm.feature.chat.screen.arti.reply

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import category.EmoticonTabType
import com.mimeza.fromm.core.model.chat.ChatUserLevel
import com.mimeza.fromm.feature.chat.component.ChatComposerState
import com.mimeza.fromm.feature.chat.component.LocalChatColors
import com.mimeza.fromm.feature.chat.component.ScrollToBottomButton
import com.mimeza.fromm.feature.chat.component.rememberChatColors
import composer.ChatInputBar
import composer.EmoticonPicker
import effect.CollectSideEffect
import emoticon.EmoticonPreview
import emoticon.rememberEmoticonPickerState
import java.util.Date
import kotlin.Triple
import app.chat.model.EmoticonItem
import app.chat.model.Text2
import modifier.clickableWithoutRipple
import pager.ReplyPager
import theme.LocalAppColors
import toolbar.ReplyTopBar

// Bottom content padding of the reply list while the input area is visible
val bottomSpacing = 152.dp

@Composable
fun ReplyContent(
    mentionedMessage: Triple<String, String, String>,
    focusRequester: FocusRequester,
    listState: PagerState,
    lazyListState: LazyListState,
    level: ChatUserLevel,
    inputState: ChatComposerState,
    replies: List<Text2>,
    messages: List<Text2>,
    selectedMessage: Text2?,
    isEnabled: Boolean,
    emoticon: String,
    isVisible: Boolean,
    isSending: Boolean,
    showDialogFlag: Boolean,
    item: EmoticonItem?,
    tabType: EmoticonTabType,
    listA: List<EmoticonTabType>,
    listB: List<EmoticonItem>,
    onDismiss: (ReplyAction) -> Unit,
    onAction: (Int) -> Unit,
) {
    // Read during composition, so any change recomposes this function and restarts the effect
    // below.
    val canScrollBackward = lazyListState.canScrollBackward
    // True once the last item of the list has been laid out
    val isNearListEnd by remember {
        // derivedStateOf recomposes readers only when the boolean flips, not on every scroll frame
        // that changes layoutInfo.
        derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // The list uses reverseLayout, so the last index is the oldest item at the top of the
            // screen. The totalItemsCount check is needed because an empty list gives -1 >= -1,
            // which would otherwise count as "at the end". With 20 items, this is true once index
            // 19 is laid out.
            layoutInfo.totalItemsCount > 0 && lastVisibleIndex >= layoutInfo.totalItemsCount - 1
        }
    }
    val keyboardController = LocalSoftwareKeyboardController.current

    // In a reversed list, scrolling backward moves toward index 0 at the bottom. So true means the
    // newest message is off screen. The same value shows the scroll-to-bottom button.
    LaunchedEffect(canScrollBackward) {
        onDismiss(ReplyAction.ScrollStateChanged(canScrollBackward))
    }
    // Keyed on both pages, so a swipe can report the same currentPage twice: once when it changes
    // and once when it settles.
    LaunchedEffect(listState.currentPage, listState.settledPage) {
        onDismiss(ReplyAction.PageChanged(listState.currentPage))
    }
    // Fires only when the value changes to true. If a load keeps the last item visible, the value
    // stays true and LoadMore is not sent again.
    LaunchedEffect(isNearListEnd) {
        if (isNearListEnd) onDismiss(ReplyAction.LoadMore)
    }

    val pickerState = rememberEmoticonPickerState(showDialogFlag)
    Box {
        if (showDialogFlag) {
            EmoticonPicker(
                tabType,
                listA,
                listB,
                { onDismiss(ReplyAction.SelectEmoticonTab(it)) },
                { onDismiss(ReplyAction.SelectEmoticon(it)) },
                { onDismiss(ReplyAction.PreviewEmoticon(it)) },
                Modifier
                    .align(Alignment.BottomCenter)
                    .height(pickerState.height.value - pickerState.offset.value),
            )
        }
        val backgroundColor = LocalChatColors.current?.backgroundColor ?: LocalAppColors.current.background
        Box(
            modifier = Modifier
                .padding(bottom = pickerState.bottomPadding.value)
                .fillMaxSize()
                .background(backgroundColor)
                .clickableWithoutRipple { onDismiss(ReplyAction.ClearFocus) },
        ) {
            LazyColumn(
                modifier = Modifier
                    .padding(top = 56.dp)
                    .fillMaxSize()
                    .onSizeChanged { onAction(it.height) },
                state = lazyListState,
                contentPadding = if (isVisible) {
                    PaddingValues(bottom = bottomSpacing)
                } else {
                    PaddingValues(bottom = 40.dp)
                },
                reverseLayout = true,
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                items(messages) { message ->
                    ReplyMessageItem(
                        message = message,
                        level = level,
                        isEnabled = isEnabled,
                        emoticon = emoticon,
                        isSending = isSending,
                        isVisible = isVisible,
                        onAction = onDismiss,
                    )
                }
            }
            ReplyPager(
                visible = !isVisible,
                replies = replies,
                pagerState = listState,
            )
            ReplyInputArea(
                item,
                canScrollBackward,
                isVisible,
                mentionedMessage,
                selectedMessage,
                focusRequester,
                keyboardController,
                inputState,
                onDismiss,
                Modifier.align(Alignment.BottomCenter),
            ) { pickerState.hide() }
            ReplyTopBar(
                onBackClick = { onDismiss(ReplyAction.Back) },
                onMoreClick = { onDismiss(ReplyAction.More) },
            )
        }
    }
}

@Composable
fun ReplyInputArea(
    item: EmoticonItem?,
    isEnabled: Boolean,
    isVisible: Boolean,
    mentionedMessage: Triple<String, String, String>,
    selectedMessage: Text2?,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    inputState: ChatComposerState,
    onAction: (ReplyAction) -> Unit,
    modifier: Modifier,
    onInputFocused: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Box(modifier = Modifier.fillMaxWidth()) {
            if (item != null) {
                EmoticonPreview(
                    name = item.name,
                    imageUrl = item.imageUrl,
                    onClose = { onAction(ReplyAction.RemoveEmoticon) },
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 8.dp),
                )
            }
            ScrollToBottomButton(
                visible = isEnabled,
                onClick = { onAction(ReplyAction.ScrollToBottom) },
                modifier = Modifier.align(Alignment.BottomEnd),
            )
        }
        ChatInputBar(
            isVisible,
            mentionedMessage,
            selectedMessage,
            focusRequester,
            keyboardController,
            inputState,
            onAction,
            null,
            onInputFocused,
        )
    }
}

@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ReplyScreen(
    hostChatRoomId: String,
    messageId: String?,
    userId: String?,
    createdAt: Date?,
    viewModel: ReplyViewModel = hiltViewModel(),
    showDialog: (message: String) -> Unit,
    showSnackBar: (message: String) -> Unit,
    navigation: (route: String) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val lazyListState = rememberLazyListState()
    // The page count lambda reads the latest replies, so the pager follows list size changes.
    val pagerState = rememberPagerState { uiState.replies.size }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val clipboardManager = LocalClipboardManager.current
    val density = LocalDensity.current
    // Holds the list height in pixels. It is 0 until the first size change is reported.
    val listHeight = remember { mutableIntStateOf(0) }
    val isImeVisible = WindowInsets.isImeVisible

    CollectSideEffect(
        onSideEffect = { effect ->
            when (effect) {
                is ReplyEffect.Load -> viewModel.load(hostChatRoomId, messageId, userId, createdAt)
                is ReplyEffect.Navigate -> navigation(effect.route)
                is ReplyEffect.ShowSnackBar -> showSnackBar(effect.message)
                is ReplyEffect.ShowDialog -> showDialog(effect.message)
                is ReplyEffect.CopyText -> clipboardManager.setText(AnnotatedString(effect.text))
                is ReplyEffect.RequestFocus -> focusRequester.requestFocus()
                is ReplyEffect.HideKeyboard -> if (isImeVisible) keyboardController?.hide()
                is ReplyEffect.MeasureList -> viewModel.onListHeightChanged(
                    with(density) { listHeight.intValue.toDp() },
                )
            }
        },
    )

    // Always enabled, so every back press goes to the view model, along with whether the sheet is
    // visible.
    BackHandler { viewModel.onBack(sheetState.isVisible) }

    val theme = uiState.theme
    // With no theme, LocalChatColors is null, and ReplyContent falls back to the app background
    // color.
    val chatColors = if (theme == null) null else rememberChatColors(theme)
    CompositionLocalProvider(LocalChatColors provides chatColors) {
        ReplyContent(
            mentionedMessage = uiState.mentionedMessage,
            focusRequester = focusRequester,
            listState = pagerState,
            lazyListState = lazyListState,
            level = uiState.level,
            inputState = uiState.inputState,
            replies = uiState.replies,
            messages = uiState.messages,
            selectedMessage = uiState.selectedMessage,
            isEnabled = uiState.isEnabled,
            emoticon = uiState.emoticon,
            isVisible = uiState.isVisible,
            isSending = uiState.isSending,
            showDialogFlag = uiState.showDialogFlag,
            item = uiState.item,
            tabType = uiState.tabType,
            listA = uiState.listA,
            listB = uiState.listB,
            onDismiss = viewModel::onAction,
            onAction = { listHeight.intValue = it },
        )
    }
}
