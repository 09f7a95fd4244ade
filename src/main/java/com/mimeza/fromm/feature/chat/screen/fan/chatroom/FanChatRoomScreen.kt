/*
 * Draws a fan's chat room screen and sends every user action back to the view model as an event.
 * ChatRoomScreen collects the view model's uiState and builds a FanChatRoomEffectHandler that
 * shares its LazyListState with the visible list. It supplies theme colors and message font size
 * through composition locals, then hands the state to FanChatRoomContent. That content stacks an
 * optional overlay notice, the emoticon panel and the message box with its list, announcement, top
 * bar and bottom bar. Clicks, text edits and list-position changes all reach the view model
 * through the single onAction callback, which is viewModel::onAction.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat.model.ChatRoomDetail
import app.chat.model.EmoticonItem
import app.chat.model.EmoticonPack
import chatpanel.SelectedEmoticonPreview
import chatpanel.rememberEmoticonPanelState
import chatsearch.ChatSearchNavigator
import chattopbar.FanChatRoomTopBar
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.feature.chat.component.ChatComposerState
import com.mimeza.fromm.feature.chat.component.ChatMessageInput
import com.mimeza.fromm.feature.chat.component.ChatRoomOverlayNotice
import com.mimeza.fromm.feature.chat.component.LocalChatColors
import com.mimeza.fromm.feature.chat.component.ScrollToBottomButton
import com.mimeza.fromm.feature.chat.component.message.LocalMessageFontSize
import com.mimeza.fromm.feature.chat.component.message.rememberMessageFontSize
import com.mimeza.fromm.feature.chat.component.toComposeColors
import com.mimeza.fromm.core.model.emoticon.EmoticonTab
import emoticonpanel.EmoticonPanel
import screeneffect.ScreenEffect

const val defaultIndex = 0
const val defaultOffset = 0

/**
 * A stateless layout driven only by its parameters. Besides drawing, it turns three readings of
 * lazyState into events so the view model learns where the list is scrolled.
 */
@Composable
internal fun FanChatRoomContent(
    chatRoomDetail: ChatRoomDetail,
    banner: String?,
    messageCount: Int,
    position: Int,
    messages: List<MessageItem>,
    sendingMessages: List<PendingMessageItem>,
    title: String,
    searchState: SearchState,
    fontSize: FontSize,
    focusRequester: FocusRequester,
    roomId: String?,
    composerState: ChatComposerState,
    hasBanner: Boolean,
    stickers: List<EmoticonPack>,
    recentStickers: List<EmoticonItem>,
    emoticons: List<EmoticonItem>,
    recommendEmoticons: List<EmoticonItem>,
    emoticon: EmoticonItem?,
    tabType: EmoticonTab,
    lazyState: LazyListState,
    onAction: (ChatRoomEvent) -> Unit,
) {
    val host = chatRoomDetail.host
    // The fan's own name for the room, falling back to the host's name (a friend's nick, else the default name)
    val headerName = chatRoomDetail.chatRoomSettings.chatRoomName.orEmpty().ifEmpty { if (host.isFriend) host.nick else host.defaultName }
    // With reverseLayout the first item sits at the bottom, so canScrollBackward is true once the
    // user has scrolled up from the newest end. It is read directly rather than through
    // derivedStateOf, so a change recomposes this whole content.
    val isLoading = lazyState.canScrollBackward
    // True when the last visible index is within the final 9 items of a list longer than 10. For
    // example, with 50 items an index of 41 passes because 41 > 40, and 40 does not. With
    // reverseLayout those last indices are at the top of the screen. There is no remember key, so
    // it keeps reading the lazyState it was first built with.
    val isNearListEnd = remember {
        derivedStateOf {
            val info = lazyState.layoutInfo
            info.visibleItemsInfo.isNotEmpty() && info.visibleItemsInfo.last().index > info.totalItemsCount - 10 && info.totalItemsCount > 10
        }
    }
    // Keyed on position because the lambda captures it. For example, with position 0 a first
    // visible index of 9 gives true and 10 gives false.
    val isListNearEnd = remember(position) {
        derivedStateOf { lazyState.layoutInfo.visibleItemsInfo.let { it.isNotEmpty() && it.first().index < position + 10 } }
    }

    // Each of these effects is keyed on the value it reports, so onAction runs once on first
    // composition and then only when that value flips.
    LaunchedEffect(isLoading) {
        onAction(FanChatRoomAction.OnScrollStateChanged(isLoading))
    }
    LaunchedEffect(isNearListEnd.value) {
        onAction(FanChatRoomAction.OnListEndChanged(isNearListEnd.value))
    }
    LaunchedEffect(isListNearEnd.value) {
        onAction(FanChatRoomAction.OnNearEndChanged(isListNearEnd.value))
    }

    // Supplies the panel height, keyboard height and bottom padding used below. It is recreated
    // when hasBanner changes.
    val panelState = rememberEmoticonPanelState(hasBanner)
    Box {
        // Children of a Box draw in order, so this notice lies beneath the message box. It shows
        // through only because containerColor turns transparent when banner is set.
        if (banner != null) {
            ChatRoomOverlayNotice(
                message = banner,
                modifier = Modifier.padding(vertical = 56.dp).fillMaxSize(),
            )
        }
        // The emoticon panel exists only while hasBanner is true. It is drawn before the message
        // box, which leaves space for it through its bottomPadding.
        if (hasBanner) {
            // Wrapping the callbacks in remember(onAction) keeps their identity stable across
            // recompositions. A bound reference such as viewModel::onAction compares equal for the
            // same receiver, so these keys do not change on every pass.
            val onTabSelected = remember(onAction) { { packId: String? -> onAction(FanChatRoomAction.OnClickEmoticonTab(packId)) } }
            // Picking a sticker pack sends the same tab event as picking a tab, using the pack's
            // id.
            val onStickerClick = remember(onAction) { { pack: EmoticonPack -> onAction(FanChatRoomAction.OnClickEmoticonTab(pack.id)) } }
            val onRecentStickerClick = remember(onAction) { { item: EmoticonItem -> onAction(FanChatRoomAction.OnClickEmoticonItem(item)) } }
            val onEmoticonClick = remember(onAction) { { item: EmoticonItem -> onAction(FanChatRoomAction.OnClickEmoticonItem(item)) } }
            // The arguments are positional, so their order must match EmoticonPanel's parameter
            // order. The panel height subtracts imeHeight from panelHeight.
            EmoticonPanel(
                tabType,
                stickers,
                recentStickers,
                onTabSelected,
                onStickerClick,
                onRecentStickerClick,
                Modifier
                    .align(Alignment.BottomCenter)
                    .height(panelState.panelHeight.value - panelState.imeHeight.value),
                true,
                emoticons,
                onEmoticonClick,
                recommendEmoticons,
                remember(onAction) { { item: EmoticonItem -> onAction(OnClickRecommend(item.packId)) } },
            )
        }
        // An overlay notice makes the list background see-through
        val containerColor = if (banner != null) {
            Color.Transparent
        } else {
            LocalChatColors.current?.chatRoomBackground ?: LocalFrommColors.current.background
        }
        Box(
            // A tap on the list closes the open emoticon panel.
            modifier = Modifier
                .padding(bottom = panelState.bottomPadding.value)
                .fillMaxSize()
                .background(containerColor)
                .clickable(interactionSource = null, indication = null, enabled = hasBanner) { onAction(FanChatRoomAction.OnClickEmoticon) },
        ) {
            // The 56.dp vertical padding is the same inset used for the overlay notice.
            // reverseLayout puts item 0 at the bottom, so the list opens at its newest end.
            LazyColumn(
                modifier = Modifier
                    .padding(vertical = 56.dp)
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(),
                state = lazyState,
                contentPadding = PaddingValues(bottom = 40.dp),
                reverseLayout = true,
                verticalArrangement = Arrangement.spacedBy(24.dp),
                content = remember(
                    sendingMessages,
                    fontSize,
                    onAction,
                    messages,
                    chatRoomDetail,
                    roomId,
                    searchState,
                ) {
                    // The item content is rebuilt only when one of the remember keys above
                    // changes. Any new input used inside this lambda needs a matching key, or the
                    // list keeps showing stale items.
                    LifecycleEffectLambda(
                        sendingMessages,
                        messages,
                        fontSize,
                        onAction,
                        chatRoomDetail,
                        roomId,
                        searchState,
                    )
                },
            )
            // The outer check removes the announcement at once when notice becomes null or search
            // starts. The 300 ms fade only plays when notice changes from EXPIRED to another
            // non-null value.
            if (chatRoomDetail.notice != null && searchState is SearchInactive) {
                AnimatedVisibility(
                    visible = chatRoomDetail.notice == ChatRoomDetail.Notice.EXPIRED,
                    enter = EnterTransition.None,
                    exit = fadeOut(tween(300)),
                ) {
                    FanChatRoomAnnouncement(chatRoomDetail, onAction)
                }
            }
            // The second argument tells the bar whether search is active. The query is read only
            // from a Searching state and is empty otherwise. Query edits carry the text, cursor
            // and version together as a Triple.
            FanChatRoomTopBar(
                headerName,
                searchState !is SearchInactive,
                (searchState as? Searching)?.query.orEmpty(),
                focusRequester,
                remember(onAction) { { onAction(FanChatRoomAction.OnClickBack) } },
                remember(onAction) { { onAction(FanChatRoomAction.OnClickHostProfile) } },
                remember(onAction) { { onAction(FanChatRoomAction.OnClickSearch) } },
                remember(onAction) { { onAction(FanChatRoomAction.OnClickMenu) } },
                remember(onAction) { { text: String, cursor: Int, version: Int -> onAction(OnQueryChanged(Triple(text, cursor, version))) } },
            )
            // isLoading is passed in as showScrollToBottom, so the button appears exactly when the
            // list can scroll back toward its first item.
            FanChatRoomBottomBar(
                emoticon,
                isLoading,
                searchState,
                title,
                messageCount,
                composerState,
                onAction,
                Modifier.align(Alignment.BottomCenter),
                // A tap on the input closes the open emoticon panel (the keyboard takes its place).
                remember(hasBanner, onAction) { { if (hasBanner) onAction(FanChatRoomAction.OnClickEmoticon) } },
            )
        }
    }
}

/**
 * A Column with an overlay row on top, holding the selected-emoticon preview and the scroll
 * button. Below it sits the input row, which is either the search navigator or the message input.
 */
@Composable
internal fun FanChatRoomBottomBar(
    emoticon: EmoticonItem?,
    showScrollToBottom: Boolean,
    searchState: SearchState,
    title: String,
    messageCount: Int,
    composerState: ChatComposerState,
    onAction: (ChatRoomEvent) -> Unit,
    modifier: Modifier,
    onInputClick: () -> Unit,
) {
    Column(modifier = modifier) {
        Box(modifier = Modifier.fillMaxWidth()) {
            if (emoticon != null) {
                // Clicking the preview sends OnClickEmoticonItem with a null item.
                SelectedEmoticonPreview(
                    imageUrl = emoticon.thumbnailOrImage,
                    name = emoticon.id,
                    onClick = remember(onAction) { { onAction(FanChatRoomAction.OnClickEmoticonItem(null)) } },
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
            }
            // Its visibility is the same lazyState.canScrollBackward value that is reported to the view model as
            // OnScrollStateChanged.
            ScrollToBottomButton(
                isVisible = showScrollToBottom,
                onClick = remember(onAction) { { onAction(FanChatRoomAction.OnClickScrollToBottom) } },
                modifier = Modifier.align(Alignment.BottomEnd),
            )
        }
        // imePadding lifts the input row above the on-screen keyboard. The background keeps list
        // content from showing through behind it.
        Box(
            modifier = Modifier.fillMaxWidth().imePadding()
                .background(LocalFrommColors.current.background)
                .padding(horizontal = 16.dp, vertical = 4.dp),
        ) {
            // While searching, the navigator takes the place of the message input. Outside search,
            // the input line.
            if (searchState !is SearchInactive) {
                ChatSearchNavigator(
                    searchState,
                    remember(onAction) { { onAction(FanChatRoomAction.OnClickSearchUp) } },
                    remember(onAction) { { onAction(FanChatRoomAction.OnClickSearchDown) } },
                    Modifier.align(Alignment.BottomEnd),
                )
            } else {
                // Typing is enabled only when messageCount is positive. In that case the
                // placeholder resource also receives messageCount as a format argument. With zero
                // or fewer, a different resource with no argument is used.
                val enabled = messageCount > 0
                val placeholder = if (messageCount > 0) {
                    stringResource(2131951869, messageCount)
                } else {
                    stringResource(2131951870)
                }
                val onEmoticonClick = remember(onAction) { { onAction(FanChatRoomAction.OnClickEmoticon) } }
                val onTextChange = remember(onAction) { { text: String, cursor: Int, version: Int -> onAction(OnInputMessageChanged(Triple(text, cursor, version))) } }
                val onSend = remember(onAction) { { onAction(FanChatRoomAction.OnClickSend) } }
                // The text shown is title, which ChatRoomScreen fills from state.input. Each edit
                // goes back as a Triple of text, cursor and version.
                ChatMessageInput(
                    placeholder = placeholder,
                    composerState = composerState,
                    text = title,
                    enabled = enabled,
                    onEmoticonClick = onEmoticonClick,
                    onInputClick = onInputClick,
                    onTextChange = onTextChange,
                    onSendClick = onSend,
                )
            }
        }
    }
}

/**
 * Nothing is drawn until uiState holds a chatRoomDetail. Side effects are still handled before
 * that, because ScreenEffect runs regardless.
 */
@Composable
internal fun ChatRoomScreen(
    hostChatRoomId: String,
    initialMessageId: String?,
    isInitial: Boolean,
    showDialog: (DialogModel) -> Unit,
    showSnackBar: (SnackBarModel) -> Any?,
    navigation: (NavigationRoute) -> Unit,
    platform: (PlatformAction) -> Any?,
    viewModel: FanChatRoomViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so the top bar keeps the same FocusRequester across recompositions.
    val focusRequester = remember { mutableStateOf(FocusRequester()) }
    // One list state is shared by the effect handler and FanChatRoomContent. This lets effects
    // scroll the same list the user sees, and lets the content report its position.
    val lazyListState = rememberLazyListState()
    // Rebuilt whenever any of these inputs changes. A new value passed to the handler
    // needs a matching key here, or effects keep using the stale one.
    val onSideEffect = remember(
        hostChatRoomId,
        viewModel,
        platform,
        showSnackBar,
        navigation,
        lazyListState,
        initialMessageId,
    ) {
        // A null initialMessageId is passed on as an empty string.
        FanChatRoomEffectHandler(
            viewModel,
            navigation,
            showSnackBar,
            platform,
            hostChatRoomId,
            initialMessageId.orEmpty(),
            lazyListState,
        )
    }
    ScreenEffect(onSideEffect = onSideEffect)

    val chatTheme = uiState.value.chatTheme
    // When there is no chat theme this is null. LocalChatColors then provides null, and the list
    // background falls back to LocalFrommColors.
    val themeColors = chatTheme?.toComposeColors()
    CompositionLocalProvider(
        LocalChatColors provides themeColors,
        LocalMessageFontSize provides rememberMessageFontSize(uiState.value.fontSize),
    ) {
        val state = uiState.value
        // Every field is read from one snapshot of uiState.value, so a single pass sees consistent
        // values.
        state.chatRoomDetail?.let { detail ->
            FanChatRoomContent(
                chatRoomDetail = detail,
                banner = state.banner,
                messageCount = state.messageCount,
                position = state.position,
                messages = state.messages,
                sendingMessages = state.sendingMessages,
                title = state.input,
                searchState = state.searchState,
                fontSize = state.fontSize,
                focusRequester = focusRequester.value,
                roomId = state.roomId,
                composerState = state.composerState,
                hasBanner = state.hasBanner,
                stickers = state.stickers,
                recentStickers = state.recentStickers,
                emoticons = state.emoticons,
                recommendEmoticons = state.recommendEmoticons,
                emoticon = state.emoticon,
                tabType = state.tabType,
                lazyState = lazyListState,
                onAction = viewModel::onAction,
            )
        }
    }
}
