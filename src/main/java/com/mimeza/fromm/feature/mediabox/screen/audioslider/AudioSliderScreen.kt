/*
 * Renders the audio slider by collecting AudioSliderViewModel state and showing its paged chat
 * messages in a horizontal pager under the play and pause controls. User input from back, page
 * swipes and the control callbacks is sent to the ViewModel as actions instead of changing local
 * state. Initialize, carrying the navigation arguments, is sent through ObserverAsEvents, and a
 * loading spinner is shown whenever the state asks for it.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.core.platform.media.MediaPlayerController
import com.mimeza.fromm.feature.mediabox.component.Controls
import model.ChatMessage
import observer.ObserverAsEvents
import ui.LoadingSpinner

/**
 * @param baseTime 기준 시간.
 *
 * @param chatRoomId 미디어 박스의 아티 scene chat room id.
 * @param hostChatRoomId 아티의 chat room id.
 *
 * @param mediaPlayer 미디어 플레이어 컨트롤러.
 * @param navigation 화면 이동 이벤트 함수.
 *
 * @param showDialog 창 호출 함수.
 */
@Composable
fun AudioSliderScreen(
    baseTime: Long,
    chatRoomId: String,
    hostChatRoomId: String,

    mediaPlayer: MediaPlayerController,
    navigation: (String) -> Unit,

    showDialog: (String) -> Unit,
    showSnackBar: (String) -> Unit,

    viewModel: AudioSliderViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val downloadHelper = remember { DownloadHelper(context) }
    val state = viewModel.state.collectAsState()
    // The ViewModel starts with flowOf(), which emits nothing, so itemCount stays 0 until the
    // state holds a different paging flow.
    val pagingItems = state.value.items.collectAsLazyPagingItems()

    // onInit sends Initialize with the arguments this screen received, and any error reported here
    // is turned into a Stop action.
    ObserverAsEvents(
        onInit = {
            viewModel.action(
                action = Initialize(
                    baseTime = baseTime,
                    hostChatRoomId = hostChatRoomId,
                    chatRoomId = chatRoomId,
                ),
            )
        },
        onError = { viewModel.action(action = Stop) },
    )

    // Intercepts the system back press, so leaving or stepping back is decided by how the
    // ViewModel handles Back.
    BackHandler { viewModel.action(action = Back) }

    // region Audio state.
    val currentPlayingState = state.value.currentPlayingState
    // endregion

    // region top bar states.
    val nick = state.value.nick
    val profileUrl = state.value.profileUrl
    // endregion

    AudioSliderContent(
        nick = nick,
        pagingItems = pagingItems,
        currentPlayingState = currentPlayingState,
        onPageChanged = { viewModel.action(action = ChangePage(page = it)) },
        modifier = b_2.w(Modifier),

        profileUrl = profileUrl,
        onPlay = { viewModel.action(action = Play) },
        onPause = { viewModel.action(action = Pause) },
        onPrevious = { viewModel.action(action = Previous) },
        onNext = { viewModel.action(action = Next) },
        onDownload = { viewModel.action(action = ShowMore) },
    )

    // The spinner is composed only while showLoading is true.
    if (state.value.showLoading) LoadingSpinner()
}

@Composable
fun AudioSliderContent(
    nick: String,
    pagingItems: LazyPagingItems<ChatMessage>,
    currentPlayingState: PlayingState,
    onPageChanged: (page: Int) -> Unit,
    modifier: Modifier,

    profileUrl: String,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onDownload: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The controls are placed before the empty check below, so play and pause stay visible
        // even when there are no items.
        Controls(
            onPlay = onPlay,
            onPause = onPause,
        )

        // Column is inline, so this return leaves AudioSliderContent. With zero items, neither the
        // pager nor the page-change effect is composed until the item count changes and recomposes
        // this.
        if (pagingItems.itemCount == 0) return

        val pagerState = rememberPagerState(pageCount = { pagingItems.itemCount })

        // 페이지가 바뀌면 현재 페이지를 전달한다.
        LaunchedEffect(pagerState) {
            // The guard drops pages past the loaded count. For example, if the count shrinks from
            // 5 to 3 while page 4 is current, no ChangePage is sent for it.
            snapshotFlow { pagerState.currentPage }.collect { page ->
                if (page < pagingItems.itemCount) onPageChanged(page)
            }
        }

        // peek reads an item without triggering a load and returns null for unloaded slots, so the
        // key falls back to the index there. pagingItems[page] does trigger loading near that
        // page.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            key = { index -> pagingItems.peek(index)?.hashCode() ?: index },
        ) { page ->
            AudioSliderPage(
                item = pagingItems[page],
                nick = nick,
                profileUrl = profileUrl,
                currentPlayingState = currentPlayingState,
                onPrevious = onPrevious,
                onNext = onNext,
                onDownload = onDownload,
            )
        }
    }
}
