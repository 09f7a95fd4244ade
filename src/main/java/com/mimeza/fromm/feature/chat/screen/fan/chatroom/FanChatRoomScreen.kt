package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.t_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.U_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.F_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.q_2
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.e0_2
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.X_2
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import chataction.ActionForwarder
import app.chat.model.ChatRoomDetail
import chatmodel.SelectedEmoticon
import chatpanel.SelectedEmoticonPreview
import chatpanel.rememberEmoticonPanelState
import chatsearch.ChatSearchNavigator
import chattopbar.FanChatRoomTopBar
import com.bumptech.glide.c_2
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.core.platform.lifecycle.LifecycleEffectLambda
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.core.platform.media.MediaPlayerController
import com.mimeza.fromm.feature.chat.component.ChatComposerState
import com.mimeza.fromm.feature.chat.component.ChatMessageInput
import com.mimeza.fromm.feature.chat.component.ChatRoomOverlayNotice
import com.mimeza.fromm.feature.chat.component.LocalChatThemeColors
import com.mimeza.fromm.feature.chat.component.ScrollToBottomButton
import com.mimeza.fromm.feature.chat.component.message.LocalMessageFontSize
import com.mimeza.fromm.feature.chat.component.message.rememberMessageFontSize
import com.mimeza.fromm.feature.chat.component.rememberChatThemeColors
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.IsNearListEnd
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ListNearEndPredicate
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.SequencedActionLambda
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.SetMediaMenuVisibilityLambda
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.TextActionFactory
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.ActionDispatcher
import designsystem.LocalAppColors
import emoticonmodel.EmoticonTab
import emoticonpanel.EmoticonPanel
import screeneffect.ScreenEffect
import uiutil.rememberDpToPx

const val defaultIndex = 0
const val defaultOffset = 0

@Composable
internal fun FanChatRoomContent(
    chatRoomDetail: ChatRoomDetail,
    banner: String?,
    messageCount: Int,
    position: Int,
    messages: ArrayList<MessageItem>,
    sendingMessages: List<PendingMessageItem>,
    mentionedUsers: Map<String, List<MentionedUserItem>>,
    isMentionMode: Boolean,
    mentionInfo: Triple<Boolean, MentionDetail?, Boolean>,
    title: String,
    lastMessageInfo: Triple<LastMessage?, JsonContentData?, String>,
    searchState: SearchState,
    fontSize: FontSize,
    focusRequester: FocusRequester,
    roomId: String?,
    composerState: ChatComposerState,
    hasBanner: Boolean,
    stickers: List<StickerItem>,
    recentStickers: List<StickerItem>,
    emoticons: List<EmoticonItem>,
    emoticon: SelectedEmoticon?,
    tabType: EmoticonTab,
    lazyState: LazyListState,
    onAction: (FanChatRoomAction) -> Unit,
) {
    val room = chatRoomDetail.chatRoom
    // Joined rooms show the member's own nickname, falling back to the room default
    val headerName = if (room.isJoined()) {
        // A null or empty nickname both fall back to the room's default nickname.
        chatRoomDetail.myProfile.nickname.orEmpty().ifEmpty { room.defaultNickname }
    } else {
        room.name
    }
    val isLoading = lazyState.c()
    // derivedStateOf makes readers recompose only when the boolean result flips, not on every
    // scroll frame.
    val isNearListEnd = remember { derivedStateOf(IsNearListEnd(lazyState, 2)) }
    // Keyed on position so the predicate is rebuilt with the current position. A plain remember
    // would keep the first one.
    val isListNearEnd = remember(position) { derivedStateOf(ListNearEndPredicate(position, lazyState, 1)) }

    // Keyed on the value, so the action is sent once at first composition and then once per
    // change, never repeatedly for the same value.
    LaunchedEffect(isLoading) {
        onAction(FanChatRoomAction.OnScrollStateChanged(isLoading))
    }
    LaunchedEffect(isNearListEnd.value) {
        onAction(FanChatRoomAction.OnListEndChanged(isNearListEnd.value))
    }
    LaunchedEffect(isListNearEnd.value) {
        onAction(FanChatRoomAction.OnNearEndChanged(isListNearEnd.value))
    }

    val panelState = rememberEmoticonPanelState(hasBanner)
    Box {
        // Drawn first in the Box, so everything after it, including the list container, is layered
        // on top of the notice.
        if (banner != null) {
            ChatRoomOverlayNotice(
                message = banner,
                modifier = Modifier.padding(vertical = 56.dp).fillMaxSize(),
            )
        }
        if (hasBanner) {
            // Each listener is remembered on onAction, so its identity stays the same across
            // recompositions until onAction itself changes.
            val onTabSelected = remember(onAction) { ActionForwarder(onAction, 16) }
            val onStickerClick = remember(onAction) { ActionForwarder(onAction, 17) }
            val onRecentStickerClick = remember(onAction) { ActionForwarder(onAction, 18) }
            val onEmoticonClick = remember(onAction) { ActionForwarder(onAction, 19) }
            // The panel shrinks by the keyboard height, so panel plus keyboard keep the same
            // total. For example, a 300dp panel with a 120dp keyboard open gets 180dp.
            EmoticonPanel(
                tabType,
                stickers,
                recentStickers,
                onTabSelected,
                onStickerClick,
                onRecentStickerClick,
                Modifier
                    .align(d_2.C)
                    .height(panelState.panelHeight.value - panelState.imeHeight.value),
                true,
                emoticons,
                onEmoticonClick,
            )
        }
        // An overlay notice makes the list background see-through
        val containerColor = if (banner != null) {
            q_2.h
        } else {
            LocalChatThemeColors.current?.backgroundColor ?: LocalAppColors.current.background
        }
        // Bottom padding follows the panel state, so the list and bars end above the open emoticon
        // panel instead of under it.
        Box(
            modifier = c_2.G(
                Modifier
                    .padding(bottom = panelState.bottomPadding.value)
                    .fillMaxSize()
                    .background(containerColor),
                remember(onAction) { ActionDispatcher(onAction, 7) },
            ),
        ) {
            // With reverseLayout, index 0 sits at the bottom, so the bottom 40dp content padding
            // is the gap below the newest item.
            LazyColumn(
                modifier = Modifier
                    .padding(vertical = 56.dp)
                    .align(d_2.b)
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
                    mentionedUsers,
                    roomId,
                    searchState,
                ) {
                    // Every value this lambda captures must also be a key of the remember around
                    // it. Otherwise the list keeps drawing the old messages, font size or search
                    // state after that value changes.
                    LifecycleEffectLambda(
                        sendingMessages,
                        messages,
                        fontSize,
                        onAction,
                        chatRoomDetail,
                        mentionedUsers,
                        roomId,
                        searchState,
                    )
                },
            )
            // The announcement is hidden while searching, even if one exists. It appears with no
            // enter animation and leaves over 300 ms.
            if (chatRoomDetail.announcement != null && searchState is SearchInactive) {
                AnimatedVisibility(
                    visible = isMentionMode,
                    enter = EnterTransition.None,
                    exit = t_2.j(tween(300)),
                ) {
                    FanChatRoomAnnouncement(chatRoomDetail, onAction)
                }
            }
            FanChatRoomTopBar(
                null,
                headerName,
                searchState !is SearchInactive,
                lastMessageInfo,
                focusRequester,
                remember(onAction) { ActionDispatcher(onAction, 8) },
                remember(onAction) { ActionDispatcher(onAction, 9) },
                remember(onAction) { ActionDispatcher(onAction, 17) },
                remember(onAction) { ActionDispatcher(onAction, 4) },
                remember(onAction) { ActionDispatcher(onAction, 5) },
                remember(onAction) { ActionDispatcher(onAction, 6) },
                remember(onAction) { TextActionFactory(onAction, 1) },
            )
            FanChatRoomBottomBar(
                emoticon,
                isLoading,
                searchState,
                room.isJoined(),
                mentionInfo,
                title,
                messageCount,
                composerState,
                onAction,
                Modifier.align(d_2.C),
                remember(hasBanner, panelState) { SetMediaMenuVisibilityLambda(hasBanner, panelState, 1) },
            )
        }
    }
}

@Composable
internal fun FanChatRoomBottomBar(
    emoticon: SelectedEmoticon?,
    showScrollToBottom: Boolean,
    searchState: SearchState,
    isJoined: Boolean,
    mentionInfo: Triple<Boolean, MentionDetail?, Boolean>,
    title: String,
    messageCount: Int,
    composerState: ChatComposerState,
    onAction: (FanChatRoomAction) -> Unit,
    modifier: Modifier,
    onInputClick: () -> Unit,
) {
    // The emoticon preview and scroll button sit in a row above the input, so they stay visible
    // over the list's bottom edge.
    Column(modifier = modifier) {
        Box(modifier = Modifier.fillMaxWidth()) {
            if (emoticon != null) {
                SelectedEmoticonPreview(
                    imageUrl = emoticon.imageUrl,
                    name = emoticon.name,
                    onClick = remember(onAction) { ActionDispatcher(onAction, 10) },
                    modifier = Modifier.align(d_2.C),
                )
            }
            // Its visibility is the same lazyState.c() value that is reported to the view model as
            // OnScrollStateChanged.
            ScrollToBottomButton(
                isVisible = showScrollToBottom,
                onClick = remember(onAction) { ActionDispatcher(onAction, 11) },
                modifier = Modifier.align(d_2.D),
            )
        }
        Box(
            modifier = U_2.l(Modifier.fillMaxWidth())
                .background(LocalAppColors.current.background)
                .padding(horizontal = 16.dp, vertical = 4.dp),
        ) {
            // While searching, the navigator takes the place of the message input. Outside search,
            // members who have not joined get an empty bar with only the background.
            if (searchState !is SearchInactive) {
                ChatSearchNavigator(
                    searchState,
                    remember(onAction) { ActionDispatcher(onAction, 12) },
                    remember(onAction) { ActionDispatcher(onAction, 13) },
                    Modifier.align(d_2.D),
                )
            } else if (isJoined) {
                // The input is enabled only when messageCount is above zero. The count is also
                // formatted into the placeholder, so 3 gives the formatted text with 3, and 0 uses
                // the other text and disables the input.
                val enabled = messageCount > 0
                val placeholder = if (messageCount > 0) {
                    stringResource(2131951869, messageCount)
                } else {
                    stringResource(2131951870)
                }
                val onEmoticonClick = remember(onAction) { ActionDispatcher(onAction, 14) }
                val onMediaClick = remember(onAction) { ActionDispatcher(onAction, 15) }
                val onMentionClick = remember(onAction) { ActionDispatcher(onAction, 16) }
                // Keyed on both callbacks because the sequence calls onInputClick as well as
                // onAction.
                val onInputFocus = remember(onAction, onInputClick) { SequencedActionLambda(onInputClick, onAction) }
                val onSend = remember(onAction) { TextActionFactory(onAction, 2) }
                ChatMessageInput(
                    mention = mentionInfo,
                    placeholder = placeholder,
                    composerState = composerState,
                    text = title,
                    enabled = enabled,
                    onEmoticonClick = onEmoticonClick,
                    onMediaClick = onMediaClick,
                    onMentionClick = onMentionClick,
                    onInputClick = onInputFocus,
                    onSend = onSend,
                )
            }
        }
    }
}

@Composable
internal fun ChatRoomScreen(
    hostChatRoomId: String,
    initialMessageId: String?,
    isInitial: Boolean,
    showDialog: (DialogModel) -> Unit,
    showSnackBar: (SnackBarModel) -> Unit,
    navigation: (NavigationRoute) -> Unit,
    platform: (PlatformAction) -> Unit,
    viewModel: FanChatRoomViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // Holding the requester in remembered state keeps one instance across recompositions, so the
    // top bar and the screen share it.
    val focusRequester = remember { mutableStateOf(FocusRequester()) }
    val lazyListState = rememberLazyListState()
    val sheetState = F_2.f(null)
    val context = LocalContext.current
    // Remembered with no key, so these are created once and reused for as long as this composable
    // stays in composition.
    val downloadHelper = remember { DownloadHelper(context) }
    val mediaPlayerController = remember { MediaPlayerController(context) }
    val launcher = rememberLauncherForActivityResult(
        X_2(5),
        remember(viewModel) { LifecycleEventMapper(viewModel, 0) },
    )
    val screenHeightPx = rememberDpToPx(LocalConfiguration.current.screenHeightDp)
    val clipboard = e0_2.f.current
    val uriHandler = e0_2.p.current
    // Rebuilt whenever any of these sixteen inputs changes. A new value passed to the handler
    // needs a matching key here, or effects keep using the stale one.
    val onSideEffect = remember(
        hostChatRoomId,
        viewModel,
        platform,
        showSnackBar,
        navigation,
        sheetState,
        showDialog,
        lazyListState,
        screenHeightPx,
        downloadHelper,
        launcher,
        mediaPlayerController,
        clipboard,
        uriHandler,
        initialMessageId,
        isInitial,
    ) {
        FanChatRoomEffectHandler(
            viewModel,
            navigation,
            showSnackBar,
            platform,
            hostChatRoomId,
            initialMessageId,
            isInitial,
            sheetState,
            showDialog,
            lazyListState,
            screenHeightPx,
            downloadHelper,
            launcher,
            mediaPlayerController,
            clipboard,
            uriHandler,
        )
    }
    // Each lifecycle callback is forwarded to the view model through a mapper with its own index,
    // remembered per view model.
    ScreenEffect(
        onSideEffect = onSideEffect,
        onStart = remember(viewModel) { LifecycleEventMapper(viewModel, 1) },
        onResume = remember(viewModel) { LifecycleEventMapper(viewModel, 2) },
        onPause = remember(viewModel) { LifecycleEventMapper(viewModel, 3) },
        onStop = remember(viewModel) { LifecycleEventMapper(viewModel, 4) },
    )
    // Back presses are sent to the view model instead of popping the screen directly.
    BackHandler(onBack = remember(viewModel) { ChatRoomActionDispatcher(viewModel, 0) })

    // Without a chat theme the local is null, and the list container falls back to the app
    // background colour.
    val chatTheme = uiState.value.chatTheme
    val themeColors = if (chatTheme == null) null else rememberChatThemeColors(chatTheme)
    CompositionLocalProvider(
        LocalChatThemeColors provides themeColors,
        LocalMessageFontSize provides rememberMessageFontSize(uiState.value.fontSize),
    ) {
        val state = uiState.value
        // Nothing inside the providers is drawn until the room detail has loaded.
        state.chatRoomDetail?.let { detail ->
            FanChatRoomContent(
                chatRoomDetail = detail,
                banner = state.banner,
                messageCount = state.messageCount,
                position = state.position,
                messages = state.messages,
                sendingMessages = state.sendingMessages,
                mentionedUsers = state.mentionedUsers,
                isMentionMode = state.isMentionMode,
                mentionInfo = state.mentionInfo,
                title = state.title,
                lastMessageInfo = state.lastMessageInfo,
                searchState = state.searchState,
                fontSize = state.fontSize,
                focusRequester = focusRequester.value,
                roomId = state.roomId,
                composerState = state.composerState,
                hasBanner = state.hasBanner,
                stickers = state.stickers,
                recentStickers = state.recentStickers,
                emoticons = state.emoticons,
                emoticon = state.emoticon,
                tabType = state.tabType,
                lazyState = lazyListState,
                onAction = viewModel::onAction,
            )
        }
    }
}
