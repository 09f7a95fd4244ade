/*
 * Renders a horizontally paged viewer of chat images and videos and connects it to
 * ImageSliderViewModel. When created, the screen sends InitializeFromTime with its arguments. It
 * then collects the view model's effects to run downloads and its events to drive navigation. The
 * content reads paged items from state and reports each page change as CurrentItemChanged. Close,
 * menu, play and item actions are forwarded to viewModel.action, and a spinner is added while
 * state.showLoading is set.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.w
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.X_2
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.feature.mediabox.component.AudioSliderTopBar
import kotlinx.coroutines.launch
import lifecycle.LifecycleEffect
import loading.LoadingSpinner
import app.chat.model.ChatMessage
import app.chat.model.ChatMessage3
import app.chat.model.ImageMessage2
import app.chat.model.Video

const val DefaultCountFlag = 0
const val DefaultIndexFlag = 0

@Composable
fun ImageSliderScreen(
    baseTime: Long,
    chatRoomId: String,
    hostChatRoomId: String,
    isDescending: Boolean,
    navigation: (ImageSliderEvent) -> Unit,
    showDialog: (CustomAlertDialogType?) -> Unit,
    showSnackBar: (String) -> Unit,
    viewModel: ImageSliderViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Remembered without keys, so recomposition reuses one helper instead of building a new one
    // each time.
    val downloadHelper = remember { DownloadHelper(context) }

    val state by viewModel.state.collectAsState()

    // Until initialization replaces state.items, this is the empty initial flow, so no pages exist
    // yet.
    val pagingItems = state.items.collectAsLazyPagingItems()

    // The launcher is passed to downloadHelper, and whatever result it returns goes back to the
    // view model wrapped in PermissionResult.
    val launcher = rememberLauncherForActivityResult(X_2(5)) { result ->
        viewModel.action(PermissionResult(result))
    }

    // Both collectors run in the owner's lifecycleScope, so they are cancelled when that lifecycle
    // is destroyed.
    LifecycleEffect(
        onCreate = { owner ->
            viewModel.action(
                InitializeFromTime(
                    isDescending = isDescending,
                    baseTime = baseTime,
                    chatRoomId = chatRoomId,
                    hostChatRoomId = hostChatRoomId
                )
            )
            owner.lifecycleScope.launch {
                // Only DownloadMedia is acted on; any other effect is ignored.
                viewModel.effect.collect { effect ->
                    when (effect) {
                        is DownloadMedia -> downloadHelper.download(effect.url, launcher)
                        else -> Unit
                    }
                }
            }
            owner.lifecycleScope.launch {
                // Every event, for example OpenVideoPlayer, is handed unchanged to the caller's
                // navigation lambda.
                viewModel.event.collect { event -> navigation(event) }
            }
        }
    )

    // onClick and onEvent both pass the action straight to viewModel.action, so item actions and
    // page-change reports take the same path.
    ImageSliderContent(
        nick = state.nick,
        pagingItems = pagingItems,
        modifier = Modifier.w(),
        onClick = { viewModel.action(it) },
        onClickClose = { viewModel.action(PopBackStack) },
        onClickMenu = { viewModel.action(ShowForwardDialog) },
        onClickPlay = { url -> viewModel.action(OnClickPlayVideo(url)) },
        onEvent = { viewModel.action(it) }
    )

    if (state.showLoading) {
        LoadingSpinner()
    }
}

@Composable
fun ImageSliderContent(
    nick: String,
    pagingItems: LazyPagingItems<ChatMessage3>,
    modifier: Modifier = Modifier,
    onClick: (ImageSliderAction) -> Unit,
    onClickClose: () -> Unit,
    onClickMenu: () -> Unit,
    onClickPlay: (String) -> Unit,
    onEvent: (ImageSliderAction) -> Unit
) {
    Column(modifier = modifier.fillMaxSize()) {
        AudioSliderTopBar(
            onClickBack = onClickClose,
            onClickRight = onClickMenu
        )

        // With zero items the Column stops after the top bar. The pager and its state are created
        // only once itemCount becomes non-zero.
        if (pagingItems.itemCount == 0) {
            return@Column
        } else {
            // The page count lambda reads itemCount, so the pager grows as further pages load.
            val pagerState = rememberPagerState { pagingItems.itemCount }

            LaunchedEffect(pagerState) {
                // Emits the initial page and then each change. peek reads without triggering a
                // load and may return null for a slot not yet loaded.
                snapshotFlow { pagerState.currentPage }.collect {
                    val item = pagingItems.peek(it)
                    onClick(CurrentItemChanged(item))
                }
            }

            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                key = { index -> pagingItems.peek(index)?.hashCode() ?: index }
            ) { page ->
                val nullableItem = pagingItems[page]

                // A null slot renders nothing. For a Video, its videoUrl serves as the image and
                // as the play target.
                nullableItem?.let { item ->
                    when (item) {
                        is ChatMessage -> ImageSliderBox(
                            nick = nick,
                            imageUrl = item.url,
                            onEvent = onEvent
                        )

                        is ImageMessage2 -> ImageSliderBox(
                            nick = nick,
                            imageUrl = item.url,
                            onEvent = onEvent
                        )

                        is Video -> ImageSliderBox(
                            nick = nick,
                            imageUrl = item.videoUrl,
                            isMovie = true,
                            onClickPlay = { onClickPlay(item.videoUrl) },
                            onEvent = onEvent
                        )

                        else -> Unit
                    }
                }
            }
        }
    }
}
